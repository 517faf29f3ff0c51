package app.usercoordinates

import wifidomain.WifiEventType
import wifiapi.WifiPayload

/**
 * Holds values between a request and the later Wi-Fi post; both are reset to null after a post.
 */
class UserCoordinatesMetadataStorage {
    var eventName: WifiEventType? = null
    var payload: WifiPayload? = null
}
