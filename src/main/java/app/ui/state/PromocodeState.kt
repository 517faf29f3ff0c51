/*
 * Promo code states: none, or applied with discount and optional limit.
 */
package app.ui.state

internal sealed class PromocodeState {

  data object NoPromocode : PromocodeState()

  data class Applied(val discountPercent: String, val limit: String?) : PromocodeState()
}
