/*
 * Result case for order cards that carries a FraudResultHolder mode.
 */
package app.payment

data class FraudMonReview(
    val mode: FraudResultHolder
) : OrderCardsResult()
