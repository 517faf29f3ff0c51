/*
 * Holds a tariff payload decoded with kotlinx.serialization: a price entry per charge type plus
 * availability and display text, with every field nullable.
 */
package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys paid_start and paid_start_fix land in sydeRexMinute and sydeRexFix, so the Kotlin
 * names differ from the wire names.
 */
@Serializable
@SerialName("dalrodex.today.data.order.network.response.TariffResponse")
internal class TariffResponse(
    val usage: PriceResponse?,
    val parking: PriceResponse?,
    val transfer: PriceResponse?,
    @SerialName("paid_start") val sydeRexMinute: PriceResponse?,
    @SerialName("paid_start_fix") val sydeRexFix: PriceResponse?,
    @SerialName("is_available") val isAvailable: Boolean?,
    @SerialName("short_descriptions") val shortDescription: List<String>?,
    @SerialName("bottom_text") val bottomText: String?,
    @SerialName("order_availability") val orderAvailability: OrderAvailabilityResponse?,
)
