package usercoordinates.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**Request for posting user networks data.*/
@Serializable
@SerialName("dalrodex.today.data.usercoordinates.network.UserNetworksRequest")
data class UserNetworksRequest(
    val networks: List<Network>,
    val timestamp: String,
    @SerialName("event_name")
    val eventName: EventName?,
    val payload: WifiPayload
)
