package responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One zone's geometry (GeoJSON text) with its city, type and drawing priority. */
@Serializable
class ZoneDetailResponse(
    val data: Data
) {
    @Serializable
    class Data(
        val geometry: Geometry,
        val city: String,
        val type: String,
        val priority: Int
    )

    @Serializable
    class Geometry(
        @SerialName("geo_json")
        val geoJson: String
    )
}
