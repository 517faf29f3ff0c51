/*
 * Builds an ErrorResponse from an OkHttp response and a mutable status holder.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Ref

import okhttp3.Response

class ErrorResponseFactory(
    val statusCode: Ref.IntRef,
    val response: Response
) : () -> ErrorResponse {
    override fun invoke(): ErrorResponse {
        // The status is read from the IntRef when invoke runs, not when the factory is built. The
        // error code is null when the header is absent, e.g. status 404 with no header gives
        // errorCode null.
        return statusCode.element.let { statusCode ->
            response.message.let { statusText ->
                response.headers["x-elk-error-code"].let { errorCode ->
                    ErrorResponse(
                        statusCode = statusCode,
                        message = statusText,
                        errorCode = errorCode
                    )
                }
            }
        }
    }
}
