package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Ref

class ResponseErrorProvider(
    private val statusCode: Ref.IntRef,
    private val response: sp.i0_2,
) : () -> ErrorResponse2 {
    /**
     * Reads the IntRef at call time, so the latest status code is used.
     */
    override fun invoke(): ErrorResponse2 {
        return ErrorResponse2(
            message = response.L(),
            statusCode = statusCode.element,
            errorCode = response.K().b("x-elk-error-code"),
        )
    }
}
