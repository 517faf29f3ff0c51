/*
 * Appends a second copy of the current last promo item. last() throws on an empty list.
 */
package app.payment

internal suspend fun CardsPromoViewModel.appendLastElement() {
    _promoItemsState.value += _promoItemsState.value.last()
}
