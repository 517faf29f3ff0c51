package app.ralvedex.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One car of the car-points answer: its id, model, position and marker type. The tree holds no
 * answer model; the JSON names follow the request's (`lat`, `lon`) and are the plainest choice.
 */
@Serializable
class CarPointResponse(
    @SerialName("id") val id: String,
    @SerialName("model") val model: String = "",
    @SerialName("lat") val lat: Double,
    @SerialName("lon") val lon: Double,
    @SerialName("marker_type") val markerType: String = "",
)
