/*
 * Holds what one tariff card shows, plus the Checkout that reaches the click handler with it.
 */
package meltatec.components.tariff

import app.tariff4.Checkout
import meltatec.shared.DiscountUIModel

data class TariffItemUiModel(
    val title: String,
    val subtitle: String?,
    val fullDiscount: Boolean,
    val discount: DiscountUIModel?,
    val type: TariffType,
    val sydeRex: Boolean,
    val checkout: Checkout
)
