/*
 * Gson feature model. Its type defaults to "Feature", and it wraps one geometry and its place
 * properties.
 */
package carlocation

import com.google.gson.annotations.SerializedName

data class Point(
    @SerializedName("type")
    val type: String = "Feature",
    @SerializedName("geometry")
    val geometry: Geometry,
    @SerializedName("properties")
    val properties: Properties,
)
