package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Ref

class ResponseErrorProvider(
    private val statusCode: Ref.IntRef,
    private val response: okhttp3.Response,
) : () -> ErrorResponse2 {
    /**
     * Reads the IntRef at call time, so the latest status code is used.
     */
    override fun invoke(): ErrorResponse2 {
        return ErrorResponse2(
            message = response.message,
            statusCode = statusCode.element,
            errorCode = response.headers["x-elk-error-code"],
        )
    }
}
