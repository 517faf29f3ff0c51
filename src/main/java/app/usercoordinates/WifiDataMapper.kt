package app.usercoordinates

import coordinates.WifiDataResult
import usercoordinates.network.EventName
import usercoordinates.network.Network
import usercoordinates.network.UserNetworksRequest
import usercoordinates.network.WifiPayload

/**
 * Converts a Wi-Fi scan into the networks request field by field.
 */
class WifiDataMapper {

    /**
     * Keeps bssid, ssid and level of each result; an empty list maps to an
     * empty list.
     */
    private fun mapResults(results: List<WifiDataResult>): List<Network> = results.map {
        Network(
            bssid = it.bssid,
            ssid = it.ssid,
            level = it.level
        )
    }

    /**
     * A null eventName stays null in the request instead of defaulting to some event; the payload
     * is passed through as given.
     */
    fun buildPayload(
        result: List<WifiDataResult>,
        payload: WifiPayload,
        timestamp: String,
        eventName: EventName?
    ): UserNetworksRequest =
        UserNetworksRequest(
            networks = mapResults(result),
            timestamp = timestamp,
            eventName = eventName,
            payload = payload,
        )
}
