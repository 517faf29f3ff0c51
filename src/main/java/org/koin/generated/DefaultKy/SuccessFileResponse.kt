/*
 * PdfLoadState variant carrying a response code and an untyped body.
 */
package org.koin.generated.DefaultKy

data class SuccessFileResponse(
    val code: Int,
    val body: Any?
) : PdfLoadState()
