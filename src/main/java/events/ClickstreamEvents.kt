package events

/**
 * The clickstream analytics pipeline's records (`telemetry`, `clickstream`, `analytics5`,
 * `app.analytics`): one event with its parameters and the device's readings that the enricher adds,
 * and the batch that is sent with the device's and the user's facts.
 */
class Event(
    val eventId: String,
    val eventCategory: String?,
    val eventAction: String?,
    val eventPath: String?,
    val eventParameter: List<EventParameter>,
) {
    private var batteryLevel: String? = null
    private var latitude: String? = null
    private var longitude: String? = null
    private var networkType: String? = null
    private var carrier: String? = null
    private var ipAddress: String? = null

    fun setBatteryLevel(value: String) { batteryLevel = value }
    fun setLatitude(value: String) { latitude = value }
    fun setLongitude(value: String) { longitude = value }
    fun setNetworkType(value: String) { networkType = value }
    fun setCarrier(value: String) { carrier = value }
    fun setIpAddress(value: String) { ipAddress = value }
}

data class EventParameter(val key: String, val value: String?)

data class SystemInfo(
    val deviceId: String,
    val deviceType: String,
    val platform: String,
    val osName: String,
    val osVersion: String,
    val locale: String,
    val manufacturer: String,
    val model: String,
    val resolution: String,
    val storage: String,
    val abi: String,
    val appName: String,
)

data class UserInfo(
    val deviceId: String,
    val language: String,
    val sessionId: String,
    val userLoginHash: String,
)

data class EventBatch(
    val system: SystemInfo,
    val userInfo: UserInfo,
    val events: List<Event>,
)
