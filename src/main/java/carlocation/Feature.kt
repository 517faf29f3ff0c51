package carlocation

import com.google.gson.annotations.SerializedName

/**
 * A GeoJSON feature: the car's finish point with its address, as the finish-location call sends it.
 */
data class Feature(
    @SerializedName("type")
    val type: String = "Feature",
    @SerializedName("properties")
    val properties: Properties,
    @SerializedName("geometry")
    val geometry: Geometry,
)
