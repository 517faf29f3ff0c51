package app.usercoordinates

import wifidomain.WifiDataResult
import wifidomain.WifiEventType
import wifidomain.WifiRequestModel
import wifidomain.WifiResponseModel
import wifidomain.WifiSegment
import wifiapi.WifiEventName
import wifiapi.WifiPayload
import wifiapi.WifiPostRequest
import wifiapi.WifiRequest
import wifiapi.WifiResponse
import wifiapi.WifiResultItem
import wifiapi.WifiSegmentPayload

/**
 * Converts between wifidomain models and wifiapi transport objects field by field.
 */
class WifiDataMapper {

    private fun mapSegments(segments: List<WifiSegment>): List<WifiSegmentPayload> = segments.map {
        WifiSegmentPayload(
            bssid = it.bssid,
            level = it.level,
            durationSec = it.durationSec,
            rssi = it.rssi,
            ssid = it.ssid
        )
    }

    /**
     * An exhaustive when with no else branch, so adding a WifiEventType value fails compilation
     * until a mapping is added here.
     */
    private fun mapEventName(eventName: WifiEventType): WifiEventName = when (eventName) {
        WifiEventType.START_ORDER -> WifiEventName.START_ORDER
        WifiEventType.OPEN_DOOR -> WifiEventName.OPEN_DOOR
        WifiEventType.CLOSE_DOOR -> WifiEventName.CLOSE_DOOR
        WifiEventType.FINISH_ORDER -> WifiEventName.FINISH_ORDER
    }

    /**
     * Keeps only bssid, windowedRssi and rssiVariance from each result; an empty list maps to an
     * empty list.
     */
    private fun mapResults(results: List<WifiDataResult>): List<WifiResultItem> = results.map {
        WifiResultItem(
            bssid = it.bssid,
            windowedRssi = it.windowedRssi,
            rssiVariance = it.rssiVariance
        )
    }

    /**
     * The domain payload is copied into a new WifiPayload rather than passed through.
     */
    fun mapRequest(model: WifiRequestModel): WifiRequest = WifiRequest(
        lat = model.lat,
        lon = model.lon,
        timestamp = model.timestamp,
        eventName = mapEventName(model.eventName),
        payload = WifiPayload(
            entityId = model.payload.entityId,
            elementId = model.payload.elementId
        )
    )

    /**
     * Each segment keeps bssid, level, durationSec, rssi and ssid.
     */
    fun mapResponse(model: WifiResponseModel): WifiResponse = WifiResponse(
        segments = mapSegments(model.segments),
        timeSec = model.timeSec,
        eventName = mapEventName(model.eventName),
        payload = WifiPayload(
            entityId = model.payload.entityId,
            elementId = model.payload.elementId
        )
    )

    /**
     * A null eventName stays null in the request instead of defaulting to some event; the payload
     * is passed through as given.
     */
    fun buildPayload(
        result: List<WifiDataResult>,
        payload: WifiPayload,
        timestamp: String,
        eventName: WifiEventType?
    ): WifiPostRequest =
        WifiPostRequest(
            results = mapResults(result),
            timestamp = timestamp,
            eventName = eventName?.let { mapEventName(it) },
            payload = payload,
        )
}
