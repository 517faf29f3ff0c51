/*
 * Serializable request body whose minute duration is encoded under the name duration_minutes, next
 * to a nested coordinate pair.
 */
package radar.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class IsochroneRadarRequest(
    @SerialName("duration_minutes") private val durationMinutes: Int,
    private val coordinates: Coordinates,
) {

    /**
     * Lat and lon serialize as their own nested object.
     */
    @Serializable
    class Coordinates(
        private val lat: Double,
        private val lon: Double,
    )
}
