package responses

import kotlinx.serialization.Serializable

/** The zones of a map area, each named by its city and version (its geometry is read apart). */
@Serializable
class ZonesResponse(
    val zones: List<ZoneResponse>
) {
    @Serializable
    class ZoneResponse(
        val version: String,
        val city: String,
        val type: String,
        val priority: String
    )
}
