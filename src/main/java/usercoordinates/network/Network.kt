package usercoordinates.network

import kotlinx.serialization.Serializable

/** One Wi-Fi network of a scan, as [UserNetworksRequest] sends it. */
@Serializable
data class Network(
    val bssid: String,
    val ssid: String,
    val level: Int,
)
