package org.koin.generated.DefaultKy

/** A failed call of the SDK's HTTP client: the response's message, its status code and the `x-elk-error-code` header. */
data class ErrorResponse2(val message: String, val statusCode: Int, val errorCode: String?)

/** Its names in the factories `ErrorResponseFactory`, `ErrorResponseFactory2` and `ErrorResponseFactory3`. */
typealias ErrorResponse = ErrorResponse2
typealias ApiErrorInfo = ErrorResponse2
