package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Ref

class ErrorResponseFactory4(
  val statusCode: Ref.IntRef,
  val response: okhttp3.Response
) : Function0<ErrorResponse> {
  /**
   * Lazily builds an ErrorResponse from the response message, the ref's status code read at call
   * time, and the x-elk-error-code header.
   */
  override fun invoke() = ErrorResponse(
    response.message,
    statusCode.element,
    response.headers["x-elk-error-code"]
  )
}
