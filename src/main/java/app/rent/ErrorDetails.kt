/*
 * Pairs a nullable error code with its text; either may be absent.
 */
package app.rent

data class ErrorDetails(
    val code: String?,
    val text: String?
)
