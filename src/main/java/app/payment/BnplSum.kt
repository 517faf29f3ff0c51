/*
 * Pairs an amount held as a Long with an optional currency string.
 */
package app.payment

data class BnplSum(
    val sum: Long,
    val currency: String?
)
