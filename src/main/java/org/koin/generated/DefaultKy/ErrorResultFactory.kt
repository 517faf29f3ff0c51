/*
 * Builds an ErrorResponse on demand from the OkHttp response message, the x-elk-error-code header
 * and the Int in errorCodeRef. errorCodeRef is read at invoke time, not at construction.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Ref

private class ErrorResultFactory(
    private val errorCodeRef: Ref.IntRef,
    private val response: okhttp3.Response
) : () -> ErrorResponse {
    override fun invoke(): ErrorResponse {
        val s = response.message
        // Null when the response has no such header.
        val elkErrorCode = response.headers["x-elk-error-code"]
        return ErrorResponse(s, errorCodeRef.element, elkErrorCode)
    }
}
