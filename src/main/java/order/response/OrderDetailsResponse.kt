/*
 * Describes the JSON body of one order's details, decoded with kotlinx.serialization into one flat
 * class whose properties map one to one to the wire keys, with nested DTOs for the tariff,
 * receipt, reputation, points, slots, locations and hint.
 */
package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tariff.network.model.ReputationResponse

/**
 * Every property is nullable but has no default, so under a default Json configuration each key
 * must still appear in the payload, though its value may be null.
 */
@Serializable
internal class OrderDetailsResponse(
    @SerialName("tariff") val tariff: TariffResponse?,
    @SerialName("check") val receipt: ReceiptResponse?,
    @SerialName("currency_divider") val currencyDivider: Int?,
    @SerialName("currency_symbol") val currencySymbol: String?,
    @SerialName("tariff_name") val tariffName: String?,
    @SerialName("tariff_bottom_text") val tariffBottomText: String?,
    @SerialName("tariff_package_duration") val tariffPackageDuration: Int?,
    @SerialName("tariff_package_rule_bottom") val tariffPackageRuleBottom: String?,
    @SerialName("tariff_package_rule_top") val tariffPackageRuleTop: String?,
    @SerialName("transfer_mode_exists") val transferModeExists: Boolean?,
    @SerialName("is_travel_available") val isTravelAvailable: Boolean?,
    @SerialName("tariff_package_end_of_time") val tariffPackageEndOfTime: PointDto?,
    @SerialName("tariff_package_important_to_remember") val tariffPackageImportantToRemember: PointDto?,
    @SerialName("auto_renewal") val autoRenewal: String?,
    @SerialName("tariff_mode") val tariffMode: String?,
    @SerialName("reputation") val reputation: ReputationResponse?,
    @SerialName("insurances") val insurances: List<SlotDto>?,
    @SerialName("tariff_packages") val tariffPackages: List<LocationDto>?,
    @SerialName("insurance_hint") val insuranceHint: HintResponse?
)
