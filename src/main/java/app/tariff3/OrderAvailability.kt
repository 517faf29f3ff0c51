/*
 * Pairs a nullable availability flag with an optional title-and-body reason.
 */
package app.tariff3

data class OrderAvailability(
    val available: Boolean?,
    val reason: Reason?
) {
    data class Reason(
        val title: String?,
        val body: String?
    )
}
