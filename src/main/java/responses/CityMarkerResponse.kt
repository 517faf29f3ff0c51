package responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A city's marker on the zoomed-out map. */
@Serializable
class CityMarkerResponse(
    val latitude: Double,
    val longitude: Double,
    @SerialName("image_url")
    val imageUrl: String
)
