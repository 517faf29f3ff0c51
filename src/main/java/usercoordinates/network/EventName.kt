package usercoordinates.network

import kotlinx.serialization.Serializable

/** The order event a device data request is sent for. */
@Serializable
enum class EventName {
    START_ORDER,
    OPEN_DOOR,
    CLOSE_DOOR,
    FINISH_ORDER,
}
