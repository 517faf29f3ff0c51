package coordinates

/**
 * One network of a Wi-Fi scan: its BSSID, name and signal level in dBm.
 */
data class WifiDataResult(
    val bssid: String,
    val ssid: String,
    val level: Int,
)
