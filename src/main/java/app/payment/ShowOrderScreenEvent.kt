/*
 * Show-order-screen event: the content mode and whether to drop the card selected for BNPL.
 */
package app.payment

data class ShowOrderScreenEvent(val mode: OrderScreenContentState, val dropSelectedCardForBnpl: Boolean) : BaseHolder()
