/*
 * Describes a zone response for decoding with kotlinx.serialization: an "area" object holding the
 * city, a type, an integer priority and the zone geometry, which sits under the "raw" key.
 */
package zone.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.zones.network.model.ZoneDataResponse")
class ZoneDataResponse(
    val area: ZoneData
) {
    @Serializable
    @SerialName("dalrodex.today.data.zones.network.model.ZoneDataResponse.Data")
    class ZoneData(
        @SerialName("raw")
        val geoJson: GeoJson,
        val city: String,
        val type: String,
        val priority: Int
    ) {
        /**
         * The geometry comes as text in "data" and stays an undecoded String here.
         */
        @Serializable
        @SerialName("dalrodex.today.data.zones.network.model.ZoneDataResponse.Data.GeoJson")
        class GeoJson(
            val data: String
        )
    }
}
