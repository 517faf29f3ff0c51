package org.koin.generated.DefaultKy

/** A failed call of the SDK's HTTP client: the response's message, its status code and the `x-elk-error-code` header. */
data class ErrorResponse(val message: String, val statusCode: Int, val errorCode: String?)

/** Its name in the factory `ErrorResponseFactory3`. */
typealias ApiErrorInfo = ErrorResponse
