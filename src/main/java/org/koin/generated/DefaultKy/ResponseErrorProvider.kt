/*
 * Produces an ErrorResponse from an OkHttp response's message, its error-code header and a status
 * code held in an IntRef.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Ref

class ResponseErrorProvider(
    private val statusCode: Ref.IntRef,
    private val response: okhttp3.Response,
) : () -> ErrorResponse {
    override fun invoke(): ErrorResponse {
        // errorCode is null when the response has no such header, because OkHttp's header lookup
        // returns null for a missing name.
        return ErrorResponse(
            message = response.message,
            statusCode = statusCode.element,
            errorCode = response.headers["x-elk-error-code"],
        )
    }
}
