package usercoordinates.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a device data request belongs to (e.g. the order and the car). */
@Serializable
data class WifiPayload(
    @SerialName("entity_id")
    val entityId: String?,
    @SerialName("element_id")
    val elementId: String?,
)
