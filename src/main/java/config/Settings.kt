package config

/**
 * The clickstream pipeline's settings as `telemetry.AndroidSystemInfoProvider` reads them: the device id.
 */
interface Settings {
    fun getDeviceId(): String
}
