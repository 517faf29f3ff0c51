/*
 * Holds the pending event name and payload, which PostWifiDataRepositoryImpl posts and then
 * clears.
 */
package app.usercoordinates

import usercoordinates.network.EventName
import usercoordinates.network.WifiPayload

class UserCoordinatesMetadataStorage {
    var eventName: EventName? = null
    var payload: WifiPayload? = null
}
