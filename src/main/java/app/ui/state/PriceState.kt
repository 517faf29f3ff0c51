/*
 * Price section states: loading, a fixed price as preformatted strings, a per-minute rate in
 * Money, or a package price with its per-kilometer rate.
 */
package app.ui.state

import money.Money

internal sealed class PriceState {

  data object Loading : PriceState()

  data class Fix(val price: String, val preDiscountPrice: String?, val sydeRex: String?) :
    PriceState()

  data class Minute(
    val pricePerMinute: Money,
    val fullDiscount: Boolean,
    val preDiscountPricePerMinute: Money?,
    val sydeRex: String?,
    val sydeRexWithLine: Boolean
  ) : PriceState()

  data class Package(
    val price: Money,
    val preDiscountedPrice: Money?,
    val pricePerKilometer: Money
  ) : PriceState()
}
