/*
 * Gathers Wi-Fi, cell tower, IP and last known GNSS readings into a Radar request, but only when
 * those readings differ from the previous call's. Each call queries the three collectors, maps
 * their output into a reduced RawSensorData snapshot, and compares it with the snapshot kept from
 * the previous call. If they differ, the new snapshot replaces the stored one and a RadarRequest
 * is built from the unreduced collector output. The session id and the stored snapshot live in the
 * instance, so every request from one instance shares the same id.
 */
package ru.alneria.sdk.positioning.radar.internal

import android.annotation.SuppressLint
import android.location.Location
import java.util.UUID
import ru.alneria.sdk.Logger

internal class GeolocationDataCollector(
    private val wifiCollector: WifiDataCollector,
    private val cellTowerCollector: CellTowerDataCollector,
    private val ipAddrCollector: IpAddressDataCollector,
) {
    /**
     * Generated once per instance and reused in every request this instance builds.
     */
    private val sessionUUID: String = UUID.randomUUID().toString()
    /**
     * Null until the first call, so the first call always yields a request.
     */
    private var previousSensorData: RawSensorData? = null

    @SuppressLint("MissingPermission")
    fun collectGeolocationRequest(lastKnownLocation: Location?): RadarRequest? {
        val wifiData = wifiCollector.collect()
        val cellTowerData = cellTowerCollector.collect()
        val ipAddress = ipAddrCollector.collect()
        // The snapshot exists only for change detection. A null Wi-Fi result becomes an empty
        // list, so a null scan and an empty scan compare as equal.
        val rawSensorRequestData = RawSensorData(
            wifiAccessPoints = wifiData?.map {
                toSensorData(it)
            } ?: emptyList(),
            mobileNetwork = cellTowerData?.let { cellTower ->
                RawSensorData.MobileNetworkData(
                    cellTowers = cellTower.cellTowers.map { toSensorData(it) },
                    homeMobileCountryCode = cellTower.homeMobileCountryCode,
                    homeMobileNetworkCode = cellTower.homeMobileNetworkCode,
                )
            },
            gnssLocation = lastKnownLocation?.let { toSensorData(it) },
            ip = ipAddress,
        )
        Logger.v("Previous sensor data for Radar API:\n${previousSensorData}")
        Logger.v("Current sensor data for RadarAPI:\n${rawSensorRequestData}")

        // Uses equals on the snapshots. The snapshot's GNSS part omits the three accuracy fields
        // besides horizontal accuracy, so a change in speed, vertical or bearing accuracy alone
        // returns null.
        return if (previousSensorData != rawSensorRequestData) {
            previousSensorData = rawSensorRequestData
            // Integer division truncates milliseconds to whole seconds, e.g. 12999 ms gives 12.
            RadarRequest(
                sessionUUID = sessionUUID,
                captureTimestampUnix = System.currentTimeMillis() / 1000,
                wifiAccessPoints = wifiData,
                mobileNetwork = cellTowerData,
                gnssLocation = lastKnownLocation?.let { toGnssLocation(it) },
                ip = ipAddress,
            ).also {
                Logger.v("Sensor data For Radar API changed. Preparing request for Radar API:\n${it}")
            }
        } else Logger.v("Sensor data For Radar API not changed. Skipping.").let { null }
    }
}

/**
 * Each optional field is copied only when the Location reports having it, otherwise null. Unlike
 * the snapshot mapping, this also fills speed, vertical and bearing accuracy.
 */
private fun toGnssLocation(location: Location): GnssLocation = GnssLocation(
    latitude = location.latitude,
    longitude = location.longitude,
    altitudeM = if (location.hasAltitude()) location.altitude.toFloat() else null,
    course = if (location.hasBearing()) location.bearing.toDouble() else null,
    groundSpeedAccuracyMS = if (location.hasSpeedAccuracy()) location.speedAccuracyMetersPerSecond.toDouble() else null,
    altitudeAccuracyM = if (location.hasVerticalAccuracy()) location.verticalAccuracyMeters else null,
    horizontalAccuracyM = if (location.hasAccuracy()) location.accuracy else null,
    courseAccuracy = if (location.hasBearingAccuracy()) location.bearingAccuracyDegrees.toDouble() else null,
    groundSpeedMS = if (location.hasSpeed()) location.speed.toDouble() else null,
)

/**
 * Keeps only position, altitude, course, speed and horizontal accuracy, which narrows what counts
 * as a change in the comparison.
 */
private fun toSensorData(location: Location): RawSensorData.GnssLocationData =
    RawSensorData.GnssLocationData(
        latitude = location.latitude,
        longitude = location.longitude,
        altitudeM = if (location.hasAltitude()) location.altitude.toFloat() else null,
        course = if (location.hasBearing()) location.bearing.toDouble() else null,
        groundSpeedMS = if (location.hasSpeed()) location.speed.toDouble() else null,
        horizontalAccuracyM = if (location.hasAccuracy()) location.accuracy else null,
    )

private fun toSensorData(point: WifiAccessPoint): RawSensorData.WifiAccessPointData =
    RawSensorData.WifiAccessPointData(
        macAddress = point.macAddress,
        signalStrengthDBm = point.signalStrengthDBm,
        frequencyGHz = point.frequencyGHz,
        ssid = point.ssid,
        standard = point.standard,
        rttDistanceMm = point.rttDistanceMm,
    )

private fun toSensorData(tower: CellTower): RawSensorData.CellTowerData =
    RawSensorData.CellTowerData(
        cellID = tower.cellID,
        signalStrengthDBm = tower.signalStrengthDBm,
        locationAreaCode = tower.locationAreaCode,
        timingAdvance = tower.timingAdvance,
        networkType = tower.networkType,
    )
