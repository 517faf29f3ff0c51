package usercoordinates.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**Request for posting user stations data.*/
@Serializable
@SerialName("dalrodex.today.data.usercoordinates.network.UserStationsRequest")
data class UserStationsRequest(
    val stations: List<Station>,
    val timestamp: String,
    @SerialName("event_name")
    val eventName: EventName,
    val payload: WifiPayload
)
