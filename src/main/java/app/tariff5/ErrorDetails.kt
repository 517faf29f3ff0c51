package app.tariff5

/** The error a car action ended with: the server's code and its text. */
data class ErrorDetails(
    val code: Int,
    val text: String?,
)

typealias OrderStatus = ErrorDetails
