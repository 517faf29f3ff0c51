package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Ref
import okhttp3.Response

/**
 * Builds an ErrorResponse from the checkout response and the error code held in the shared IntRef.
 */
class ErrorResponseFactory2(val errorCodeRef: Ref.IntRef, val response: Response) : () -> ErrorResponse {
    override fun invoke(): ErrorResponse {
        // The code is read when invoke runs, so updates made to the ref before then are included.
        val elkErrorKey = errorCodeRef.element
        val details = response.message
        // The value is null when the header is absent.
        val errorMessage = response.headers["x-elk-error-code"]
        val errorResponse = ErrorResponse(details, elkErrorKey, errorMessage)
        return errorResponse
    }
}
