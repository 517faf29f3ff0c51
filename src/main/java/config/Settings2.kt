package config

/**
 * The clickstream pipeline's settings as `telemetry.AndroidSystemInfoProvider` reads them: the device id.
 */
interface Settings2 {
    fun getDeviceId(): String
}
