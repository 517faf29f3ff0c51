package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Ref

import sp.i0_2

/**
 * Builds an ErrorResponse from the status code stored in the shared IntRef at call time, so a
 * later write to the ref changes the result.
 */
class ErrorResponseFactory(
    val statusCode: Ref.IntRef,
    val response: i0_2
) : () -> ErrorResponse {
    override fun invoke(): ErrorResponse {
        // errorCode is read from the x-elk-error-code response header.
        return statusCode.element.let { statusCode ->
            response.L().let { statusText ->
                response.K().b("x-elk-error-code").let { errorCode ->
                    ErrorResponse(
                        statusCode = statusCode,
                        statusText = statusText,
                        errorCode = errorCode
                    )
                }
            }
        }
    }
}
