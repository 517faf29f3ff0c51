/*
 * Holds rent details decoded with kotlinx.serialization, mapping snake_case keys to camelCase
 * properties. Every property is nullable, so any value can be null in the decoded object. Money
 * amounts sit next to a currency symbol and a currency divider.
 */
package caraction.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName sets the serial name of the type itself, not a JSON key.
 */
@Serializable
@SerialName("dalrodex.today.data.caraction.network.RentInfoResponse")
class RentInfoResponse(
    @SerialName("parking_price") val parkingPrice: Int?,
    @SerialName("booking_time") val bookingTime: Int?,
    @SerialName("booking_time_left") val bookingTimeLeft: Int?,
    @SerialName("total_cost_with_discount") val totalCostWithDiscount: Int?,
    @SerialName("waiting_time") val waitingTime: Int?,
    @SerialName("waiting_time_left") val waitingTimeLeft: Int?,
    @SerialName("overrun") val overrun: Int?,
    @SerialName("overrun_price") val overrunPrice: Int?,
    @SerialName("overrun_cost_with_discount") val overrunCostWithDiscount: Int?,
    @SerialName("tariff_package_price") val tariffPackagePrice: Int?,
    @SerialName("tariff_package_duration") val tariffPackageDuration: Int?,
    @SerialName("tariff_package_time_left") val tariffPackageTimeLeft: Int?,
    @SerialName("tariff_package_overrun_cost_with_discount") val tariffPackageOverrunCostWithDiscount: Int?,
    @SerialName("currency_symbol") val currencySymbol: String?,
    @SerialName("currency_divider") val currencyDivider: Int?,
    @SerialName("subscription_time_left") val subscriptionTimeLeft: Int?,
)
