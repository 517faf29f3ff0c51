package usercoordinates.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**Request for posting user device positional data.*/
@Serializable
@SerialName("dalrodex.today.data.usercoordinates.network.UserCoordinatesRequest")
data class UserCoordinatesRequest(
    val lat: Float?,
    val lon: Float?,
    val timestamp: String,
    @SerialName("event_name")
    val eventName: EventName,
    val payload: WifiPayload
)
