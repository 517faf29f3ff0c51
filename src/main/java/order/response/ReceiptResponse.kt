package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The order's check (`check`): amounts in kopecks, times in seconds; any of them may be absent. */
@Serializable
class ReceiptResponse(
    @SerialName("parking_price") val parkingPrice: Int? = null,
    @SerialName("booking_time") val bookingTime: Int? = null,
    @SerialName("booking_time_left") val bookingTimeLeft: Int? = null,
    @SerialName("total_cost_with_discount") val totalCostWithDiscount: Int? = null,
    @SerialName("waiting_time") val waitingTime: Int? = null,
    @SerialName("waiting_time_left") val waitingTimeLeft: Int? = null,
    @SerialName("overrun") val overrun: Int? = null,
    @SerialName("overrun_price") val overrunPrice: Int? = null,
    @SerialName("overrun_cost_with_discount") val overrunCostWithDiscount: Int? = null,
    @SerialName("currency_symbol") val currencySymbol: String? = null,
    @SerialName("currency_divider") val currencyDivider: Int? = null,
    @SerialName("discount_percent") val discountPercent: Int? = null,
    @SerialName("max_discount_amount") val maxDiscountAmount: Int? = null,
    @SerialName("paid_start_cost") val sydeRexCost: Int? = null,
    @SerialName("tariff_package_price") val tariffPackagePrice: Int? = null,
    @SerialName("tariff_package_duration") val tariffPackageDuration: Int? = null,
    @SerialName("tariff_package_time_left") val tariffPackageTimeLeft: Int? = null,
    @SerialName("tariff_package_overrun_cost_with_discount") val tariffPackageOverrunCostWithDiscount: Int? = null,
)
