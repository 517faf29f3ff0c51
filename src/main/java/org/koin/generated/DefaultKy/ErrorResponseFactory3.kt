/*
 * Builds an ApiErrorInfo from the response message, the IntRef's value as read at call time, and
 * the x-elk-error-code header, which is null when absent.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Ref
import okhttp3.Response

internal class ErrorResponseFactory3(
    @JvmField val statusCode: Ref.IntRef,
    @JvmField val response: Response
) : () -> Any? {

    override fun invoke(): Any? {
        val element = statusCode.element
        val message = response.message
        val errorCode = response.headers["x-elk-error-code"]
        return ApiErrorInfo(message, element, errorCode)
    }
}
