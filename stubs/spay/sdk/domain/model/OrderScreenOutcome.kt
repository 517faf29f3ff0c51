// Stand-in for the payment SDK's model (spay.sdk.domain.model), which no registry serves: the outcomes of the
// order screen's requests (card list, plan of a payment in parts, bonuses), each null until it arrives.
package spay.sdk.domain.model

data class OrderScreenOutcome(
    val listCardsOutcome: Any?,
    val bnplOutcome: Any?,
    val syrovelOutcome: Any?,
)
