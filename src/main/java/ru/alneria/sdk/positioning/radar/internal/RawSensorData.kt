/*
 * Bundles raw positioning inputs into one immutable value: a required Wi-Fi list, which may be
 * empty, plus an optional mobile network, GNSS fix and IP string, each nested type holding one
 * source's readings.
 */
package ru.alneria.sdk.positioning.radar.internal

// Некоторые поля обязательные

internal data class RawSensorData(
    val wifiAccessPoints: List<WifiAccessPointData>,
    val mobileNetwork: MobileNetworkData?,
    val gnssLocation: GnssLocationData?,
    val ip: String?
) {
    data class MobileNetworkData(
        val cellTowers: List<CellTowerData>,
        val homeMobileCountryCode: Int?,
        val homeMobileNetworkCode: Int?
    )

    /**
     * Only the cell ID and its dBm signal strength are required per tower.
     */
    data class CellTowerData(
        val cellID: Long,
        val signalStrengthDBm: Double,
        val locationAreaCode: Int?,
        val timingAdvance: Int?,
        val networkType: String?
    )

    data class WifiAccessPointData(
        val macAddress: String,
        val signalStrengthDBm: Double,
        val frequencyGHz: Double?,
        val ssid: String?,
        val standard: String?,
        val rttDistanceMm: Int?
    )

    /**
     * Latitude and longitude are required; altitude, course, speed and accuracy may be null.
     */
    data class GnssLocationData(
        val latitude: Double,
        val longitude: Double,
        val altitudeM: Float?,
        val course: Double?,
        val groundSpeedMS: Double?,
        val horizontalAccuracyM: Float?
    )
}
