/*
 * Holds one tariff package as an immutable value: required base prices with nullable discounted
 * variants, a duration, texts and two nested descriptions. It shares the badge, addons and
 * checkout types with Tariff.
 */
package app.tariff4

import kotlin.time.Duration
import money.Money
import app.tariff4.Addon as AddonDto
import app.tariff4.Badge as BadgeTariffDto
import app.tariff4.Checkout as CheckoutDto

/**
 * Each discounted amount may be null, while its base amount is always set.
 */
data class TariffPack(
    val overrunMileagePrice: Money,
    val overrunMileagePriceDiscounted: Money?,
    val amount: Money,
    val amountDiscounted: Money?,
    val tariffPackageId: String,
    val duration: Duration,
    val title: String,
    val description: String,
    val tariffPackageRuleTop: String?,
    val tariffPackageRuleTopWithDiscount: String?,
    val tariffPackageRuleBottom: String?,
    val totalAmountWithRating: Int,
    val isTravelAvailable: Boolean,
    val tariffPackageEndOfTime: TariffPackDescription,
    val tariffPackageImportantToRemember: TariffPackImportantToRememberDescription,
    val shortDescriptions: List<String>,
    val orderAvailabilityDto: OrderAvailability?,
    val buttonSubtitle: String?,
    val badge: BadgeTariffDto?,
    val addons: List<AddonDto>?,
    val checkout: CheckoutDto,
)
