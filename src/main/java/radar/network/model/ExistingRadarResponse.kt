/*
 * Maps a saved radar's JSON onto nested kotlinx.serialization classes, renaming snake_case keys to
 * Kotlin properties; only start_radar may decode as null.
 */
package radar.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ExistingRadarResponse(
    @SerialName("start_point") val startPoint: StartPoint,
    @SerialName("duration_minutes") val durationMinutes: Int,
    @SerialName("auto_booking") val isAutoBookingEnabled: Boolean,
    @SerialName("filters") val filters: Filters,
    @SerialName("start_radar") val startRadar: StartRadar?,
) {

    @Serializable
    class StartPoint(
        @SerialName("lat") val lat: Double,
        @SerialName("lon") val lon: Double,
    )

    /**
     * The state and search keys feed two lists whose entries pair a field name, stored as id, with
     * its value.
     */
    @Serializable
    class Filters(
        @SerialName("state") val quickFilters: List<QuickFilters>,
        @SerialName("search") val carModels: List<CarModels>,
    ) {

        @Serializable
        class QuickFilters(
            @SerialName("field") val id: String,
            @SerialName("value") val value: Boolean,
        )

        @Serializable
        class CarModels(
            @SerialName("field") val id: String,
            @SerialName("value") val value: List<String>,
        )

    }

    /**
     * The start_unix_time value stays a string here; nothing in this class converts it to a
     * number.
     */
    @Serializable
    class StartRadar(
        @SerialName("start_unix_time") val startTime: String,
        @SerialName("stop_in_minutes") val duration: Int,
    )
}
