/*
 * Describes one feature for kotlinx.serialization: a type string, a geometry with a flat
 * coordinate list, and a set of place properties, each decoded as part of the parent object.
 */
package favoritelocation.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The plugin-generated serializers reproduce the original descriptor names, so each class keeps its serial name.
@Serializable
@SerialName("dalrodex.today.data.favoritelocation.network.model.GeoJson")
data class GeoJson(
    val type: String,
    val geometry: Geometry,
    val properties: Properties
) {
    /**
     * No count or order of coordinates is checked here, so any length of list decodes.
     */
    @Serializable
    @SerialName("dalrodex.today.data.favoritelocation.network.model.GeoJson.Geometry")
    data class Geometry(
        val type: String,
        val coordinates: List<Double>
    )

    /**
     * All five fields are non-null strings without defaults, so decoding fails if any one is
     * missing or null.
     */
    @Serializable
    @SerialName("dalrodex.today.data.favoritelocation.network.model.GeoJson.Properties")
    data class Properties(
        val address: String,
        val city: String,
        val country: String,
        val region: String,
        val name: String
    )
}
