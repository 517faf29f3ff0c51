package carlocation

import com.google.gson.annotations.SerializedName

/**
 * The points of a finish-location answer (its "buttons" field): where the car stands and the zone
 * it must be finished in.
 */
data class Addon(
    @SerializedName("location")
    val location: Coordinates,
    @SerializedName("zone")
    val zone: Coordinates
) {
    data class Coordinates(
        @SerializedName("latitude")
        val latitude: Double,
        @SerializedName("longitude")
        val longitude: Double
    )
}
