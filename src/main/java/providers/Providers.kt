package providers

import android.content.Context
import android.location.Location

/**
 * What the clickstream pipeline's `telemetry` readers ask of the device (`DefaultUserInfoProvider`,
 * `DeviceEventEnricher`): the stored device id, the session id, and the readings an event carries.
 */
interface KeyValueStorage {
    fun getDeviceId(): String
}

interface SessionProvider {
    fun getSessionId(): String
}

interface BatteryProvider {
    fun getBatteryLevel(): String
}

interface LocationProvider {
    fun getLocation(context: Context): Location?
}

interface NetworkProvider {
    fun getNetworkType(): String
    fun getCarrier(): String
    fun getIpAddress(): String
}
