package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Ref

class ResponseErrorFactory(
    private val statusCode: Ref.IntRef,
    private val response: sp.i0_2,
) : () -> ErrorResponse2 {
    /**
     * statusCode is read when invoked, so later writes to the shared IntRef are seen.
     */
    override fun invoke(): ErrorResponse2 {
        return ErrorResponse2(
            message = response.L(),
            statusCode = statusCode.element,
            errorCode = response.K().b("x-elk-error-code"),
        )
    }
}
