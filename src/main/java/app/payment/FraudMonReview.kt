package app.payment

/**
 * Order-cards result that carries the fraud-monitoring outcome holder.
 */
data class FraudMonReview(
    val fraudMonResultMode: FraudResultHolder
) : OrderCardsResult()
