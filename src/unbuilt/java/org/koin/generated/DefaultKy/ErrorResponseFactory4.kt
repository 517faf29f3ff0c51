package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Ref

class ErrorResponseFactory4(
  val statusCode: Ref.IntRef,
  val response: sp.i0_2
) : Function0<ErrorResponse2> {
  /**
   * The status code is read from the ref at call time, so later writes to it are seen.
   */
  override fun invoke() = ErrorResponse2(
    code = response.L(),
    errorCode = statusCode.element,
    elkErrorCode = response.K().b("x-elk-error-code")
  )
}
