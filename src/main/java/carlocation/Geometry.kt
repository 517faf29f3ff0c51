/*
 * Gson geometry model. Its type defaults to "Point" and coordinates hold numbers.
 */
package carlocation

import com.google.gson.annotations.SerializedName

data class Geometry(
    @SerializedName("type")
    val type: String = "Point",
    @SerializedName("coordinates")
    val coordinates: List<Double>,
)
