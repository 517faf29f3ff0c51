package responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kinds of zones the map shows, as the zones legend lists them. */
@Serializable
class ZonesInfoResponse(
    val zones: List<ZoneDescriptionResponse>
) {
    @Serializable
    class ZoneDescriptionResponse(
        @SerialName("zone_id")
        val zoneId: String,
        val title: String,
        val description: String,
        @SerialName("icon_url")
        val iconUrl: String
    )
}
