/*
 * The radar to switch on, sent as JSON with snake_case keys from @SerialName. The Kotlin property
 * names differ from these keys, so renaming a property leaves the wire format unchanged, while
 * editing a @SerialName string changes it.
 */
package radar.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of api/v3/radar/enable: the radar that ExistingRadarResponse gives back, with its user.
 */
@Serializable
class EnableRadarRequest(
    @SerialName("user_id") val userId: String,
    @SerialName("start_point") val startPoint: StartPoint,
    @SerialName("duration_minutes") val durationMinutes: Int,
    @SerialName("auto_booking") val autoBookingEnabled: Boolean,
    @SerialName("filters") val filters: Filters,
    @SerialName("start_radar") val startRadar: StartRadar,
) {
    /**
     * The point is sent under the short keys "lat" and "lon".
     */
    @Serializable
    class StartPoint(
        @SerialName("lat") val latitude: Double,
        @SerialName("lon") val longitude: Double,
    )

    /**
     * Quick filters go under "state" and car models under "search". Each entry is a "field" and
     * "value" pair.
     */
    @Serializable
    class Filters(
        @SerialName("state") val quickFilters: List<QuickFilters>,
        @SerialName("search") val carModels: List<CarModels>,
    ) {
        /**
         * The boolean named aggregate is written as the entry's "value".
         */
        @Serializable
        class QuickFilters(
            @SerialName("field") val fieldName: String,
            @SerialName("value") val aggregate: Boolean,
        )

        @Serializable
        class CarModels(
            @SerialName("field") val fieldName: String,
            @SerialName("value") val values: List<String>,
        )
    }

    /**
     * The start time is sent as a JSON string under "start_unix_time", not as a number.
     */
    @Serializable
    class StartRadar(
        @SerialName("start_unix_time") val startTime: String,
        @SerialName("stop_in_minutes") val stopInMinutes: Int,
    )
}
