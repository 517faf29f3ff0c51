/*
 * A PdfLoadState failure with code and message; the two-argument constructor leaves partnerCode
 * null.
 */
package org.koin.generated.DefaultKy

data class ErrorFileResponse(val code: Int,
  val errorMessage: String,
  val partnerCode: String?,
) : PdfLoadState() {
  constructor(errorMessage: String, code: Int) : this(code, errorMessage, null)
}
