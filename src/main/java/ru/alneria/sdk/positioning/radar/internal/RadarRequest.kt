/*
 * Request model pairing a session identifier and capture timestamp with optional Wi-Fi, mobile
 * network, GNSS and IP signals.
 */
package ru.alneria.sdk.positioning.radar.internal

import kotlinx.serialization.Serializable

/**
 * Every signal field defaults to null, so any subset may be supplied.
 */
@Serializable
internal data class RadarRequest(
    val sessionUUID: String,
    val captureTimestampUnix: Long,
    val wifiAccessPoints: List<WifiAccessPoint>? = null,
    val mobileNetwork: MobileNetwork? = null,
    val gnssLocation: GnssLocation? = null,
    val ip: String? = null,
)
