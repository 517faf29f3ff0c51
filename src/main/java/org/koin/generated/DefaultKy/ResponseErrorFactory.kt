/*
 * Builds an ErrorResponse from an OkHttp response's message, its error-code header and a shared
 * status-code holder.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Ref

class ResponseErrorFactory(
    private val statusCode: Ref.IntRef,
    private val response: okhttp3.Response,
) : () -> ErrorResponse {
    override fun invoke(): ErrorResponse {
        // The status code is read from the IntRef at call time, so any earlier write to it is
        // reflected here.
        return ErrorResponse(
            message = response.message,
            statusCode = statusCode.element,
            errorCode = response.headers["x-elk-error-code"],
        )
    }
}
