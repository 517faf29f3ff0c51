/*
 * Maps one tariff package from a network payload onto Kotlin properties using
 * kotlinx.serialization, where each @SerialName ties a snake_case JSON key to a property and
 * nested response types carry the descriptions, order availability, badge, add-ons and checkout
 * data.
 */
package tariff.network.model

import app.badge.BadgeResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tariff.network.model.CheckoutResponse as Checkout

/**
 * Prices come in pairs, a non-null Int and a nullable discounted Int for both the overrun mileage
 * price and the amount. shortDescriptions is a non-null list while addons may be null. checkout is
 * the only property with a default, so a payload without a checkout key still decodes, giving a
 * Checkout built from the literal "title" and two nulls.
 */
@Serializable
internal data class TariffPackResponse(
    @SerialName("overrun_mileage_price")
    val overrunMileagePrice: Int,
    @SerialName("overrun_mileage_price_discounted")
    val overrunMileagePriceDiscounted: Int?,
    @SerialName("amount")
    val amount: Int,
    @SerialName("amount_discounted")
    val amountDiscounted: Int?,
    @SerialName("tariff_package_id")
    val tariffPackageId: String,
    @SerialName("duration")
    val duration: Int,
    @SerialName("title")
    val title: String,
    @SerialName("description")
    val description: String,
    @SerialName("tariff_package_rule_top")
    val tariffPackageRuleTop: String?,
    @SerialName("tariff_package_rule_top_with_discount")
    val tariffPackageRuleTopWithDiscount: String?,
    @SerialName("tariff_package_rule_bottom")
    val tariffPackageRuleBottom: String?,
    @SerialName("total_amount_with_rating")
    val totalAmountWithRating: Int,
    @SerialName("is_travel_available")
    val isTravelAvailable: Boolean,
    @SerialName("tariff_package_end_of_time")
    val tariffPackageEndOfTime: TariffPackDescriptionResponse?,
    @SerialName("tariff_package_important_to_remember")
    val tariffPackageImportantToRemember: TariffPackImportantToRememberDescriptionResponse?,
    @SerialName("short_descriptions")
    val shortDescriptions: List<String>,
    @SerialName("order_availability")
    val orderAvailabilityResponse: OrderAvailabilityResponse?,
    @SerialName("button_subtitle")
    val buttonSubtitle: String?,
    @SerialName("badge")
    val badge: BadgeResponse?,
    @SerialName("addons")
    val addons: List<AddonResponse>?,
    @SerialName("checkout")
    val checkout: Checkout = Checkout("title", null, null)
)
