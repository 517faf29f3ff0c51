/*
 * Immutable PackItem with one tariff's display data (selection, optional discount, Money prices,
 * Duration); equality compares every field.
 */
package app.pack

import meltatec.shared.DiscountUIModel
import money.Money
import kotlin.time.Duration

data class PackItemUIModel(
    val tariffId: String,
    val selected: Boolean,
    val discount: DiscountUIModel?,
    val title: String,
    val pricePerKm: Money,
    val pricePerPack: Money,
    val preDiscountedPrice: Money?,
    val duration: Duration,
) : PackItem()
