/*
 * Request body for booking a car, serialized with snake_case keys. Coordinates, tariff package and
 * offer may be null, and fromRadar is sent as is_radar_order.
 */
package app.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.order.network.request.BookCarBody")
class RentSummaryDto(
    @SerialName("car_id") val carId: String,
    val lat: Double?,
    val lon: Double?,
    @SerialName("tariff_package_id") val tariffPackageId: String?,
    @SerialName("offer_id") val offerId: String?,
    @SerialName("is_radar_order") val fromRadar: Boolean,
)
