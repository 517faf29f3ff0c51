/*
 * Holds one tariff as an immutable value: a title and a checkout, plus nullable prices, texts,
 * availability, badge, addons and preview. The imports only rename types from this same package.
 */
package app.tariff4

import money.Money
import app.tariff4.Addon as AddonDto
import app.tariff4.Badge as BadgeTariffDto
import app.tariff4.Checkout as CheckoutDto
import app.tariff4.Price as TariffPrice
import app.tariff4.TariffPreview as PreviewDto

/**
 * Only title and checkout are non-null, so readers must handle null in every other field.
 */
data class Tariff(
    val id: String?,
    val title: String,
    val usage: TariffPrice?,
    val parking: TariffPrice?,
    val transfer: TariffPrice?,
    val sydeRex: TariffPrice?,
    val fullDiscountPrice: Money?,
    val isAvailable: Boolean?,
    val shortDescription: List<String>?,
    val bottomText: String?,
    val orderAvailability: OrderAvailability?,
    val buttonSubtitle: String?,
    val tariffRuleTop: String?,
    val badge: BadgeTariffDto?,
    val addons: List<AddonDto>?,
    val checkout: CheckoutDto,
    val preview: PreviewDto?,
)
