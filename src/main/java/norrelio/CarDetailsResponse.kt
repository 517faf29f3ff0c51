package norrelio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A car's details (api/v3/cars/{carId}); keys follow the car answers of the order API
 * (`order.response.CarResponse`), the fuel range in metres.
 */
@Serializable
internal class CarDetailsResponse(
    @SerialName("car_id") val id: String,
    @SerialName("fuel") val fuelInLiters: Int,
    val transferable: Boolean? = null,
    @SerialName("walktime") val walkTime: Int,
    val model: String,
    val number: String,
    @SerialName("is_electric") val electric: Boolean = false,
    val distance: Int? = null,
    @SerialName("power_reserve") val fuelRangeMeters: Int,
    @SerialName("img_side") val image: String,
    val location: Location,
) {
    @Serializable
    class Location(
        @SerialName("lat") val latitude: Double,
        @SerialName("lon") val longitude: Double,
    )
}
