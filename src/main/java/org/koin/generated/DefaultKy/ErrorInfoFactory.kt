/*
 * Builds an ErrorResponse from the OkHttp response message, the int ref's current value and the
 * x-elk-error-code header, or null if that header is absent.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Ref

class ErrorInfoFactory(val errorCode: Ref.IntRef, val response: okhttp3.Response) : () -> ErrorResponse {

    override fun invoke(): ErrorResponse {
        return ErrorResponse(response.message, errorCode.element, response.headers["x-elk-error-code"])
    }
}
