// Stand-in for the map SDK's native-side platform API that the first commit's `platform/*` files call (the native
// engine is not shipped): the base of native callback proxies, and the platform globals (POSIX locale names).
package ru.alneria.sdk.platform

/** Locale names as the engine writes them: `language_REGION` (POSIX). */
object PlatformGlobal {
    fun `$toLocalePosix`(locale: Locale): String =
        if (locale.region.isEmpty()) locale.language else locale.language + "_" + locale.region

    /** Reads `language`, `language_REGION` or `language-REGION` (an encoding or modifier after `.`/`@` is dropped). */
    fun `$makeLocale`(localeStr: String): Locale? {
        val name = localeStr.substringBefore('.').substringBefore('@')
        if (name.isEmpty()) return null
        val parts = name.split('_', '-')
        return Locale(parts[0], parts.getOrElse(1) { "" })
    }
}

/** Told of the device's battery and power-save state. */
interface BatteryChangedListener {
    fun onBatteryChargingStatusChanged(status: Int)
    fun onBatteryChargingStatusChanged(isPowerConnected: Boolean, isPowerDisconnected: Boolean)
    fun onBatteryModeChanged(status: Int, isLowBattery: Boolean)
    fun onBatteryModeChanged(isLowBattery: Boolean, isOkayBattery: Boolean)
    fun onPowerSaveModeChanged(isPowerSaveMode: Boolean)
}
