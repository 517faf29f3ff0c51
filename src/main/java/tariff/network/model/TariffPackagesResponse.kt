/*
 * Holds the decoded body of a tariff packages payload. kotlinx.serialization maps each snake_case
 * JSON key to a property, including nested package, tariff, car option, badge and loyalty objects.
 * Import aliases rename three nested types, so the "fixed" key decodes into a MelleVioResponse
 * stored as melleVio.
 */
package tariff.network.model

import app.badge.BadgeResponse
import carOptions.CarOptionDto as CarOptionsResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tariff.network.model.LoyaltyResponse as LoyaltyData
import tariff.network.model.MelleVioResponse as FixedTariff

/**
 * No property has a default, so under default Json settings every key must appear. The nullable
 * properties accept null, while a missing or null offer_id or transfer_mode_exists makes decoding
 * throw. The class-level serial name replaces the class name in the descriptor.
 */
@Serializable
@SerialName("dalrodex.today.data.tariff.network.model.TariffPackagesResponse")
internal data class TariffPackagesResponse(
    @SerialName("tariff_packages")
    val tariffPackages: List<TariffPackResponse>?,
    @SerialName("currency_code")
    val currencyCode: String?,
    @SerialName("currency_divider")
    val currencyDivider: Int?,
    @SerialName("currency_symbol")
    val currencySymbol: String?,
    @SerialName("tariff")
    val tariff: TariffResponse?,
    @SerialName("transfer_mode_exists")
    val transferModeExists: Boolean,
    @SerialName("rating_amount")
    val ratingAmount: Int?,
    @SerialName("rating_payment_percent")
    val ratingPaymentPercent: Int?,
    @SerialName("rating_amount_from")
    val ratingAmountFrom: Int?,
    @SerialName("currency_amount_to")
    val currencyAmountTo: Int?,
    @SerialName("spending_bonuses_subtitle")
    val subtitle: String?,
    @SerialName("spending_bonuses_confirm_text")
    val confirmBonusText: String?,
    @SerialName("car_options")
    val carOptions: List<CarOptionsResponse>?,
    @SerialName("offer_id")
    val offerId: String,
    @SerialName("fixed")
    val melleVio: FixedTariff?,
    @SerialName("reputation")
    val reputation: ReputationResponse?,
    @SerialName("bottom_text")
    val bottomText: String?,
    @SerialName("tariff_packages_badge")
    val tariffPackagesBadge: BadgeResponse?,
    @SerialName("loyalty_data")
    val loyaltyResponse: LoyaltyData?
)
