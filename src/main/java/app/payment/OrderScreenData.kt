/*
 * Order screen state: the content mode, whether no cards exist, and an optional selected card.
 */
package app.payment

data class OrderScreenData(val mode: OrderScreenContentState, val noCardsAvailable: Boolean, val selectedCard: Any? = null) : BaseFeature()
