package ru.alneria.sdk.positioning.radar.internal

import kotlinx.serialization.Serializable

/** GNSS location info */
@Serializable
data class GnssLocation(
    /** Latitude, WGS84, degrees  */
    val latitude: Double,
    /** Longitude, WGS84, degrees  */
    val longitude: Double,
    /** Altitude (in meters), above WGS84 ellipsoid  */
    val altitudeM: Float? = null,
    /** Course (in degrees), true north  */
    val course: Double? = null,
    /** Speed (m/s) accuracy  */
    val groundSpeedAccuracyMS: Double? = null,
    /** Altitude (m) accuracy  */
    val altitudeAccuracyM: Float? = null,
    /** Horizontal accuracy (m)  */
    val horizontalAccuracyM: Float? = null,
    /** Course accuracy (degrees)  */
    val courseAccuracy: Double? = null,
    /** Ground Speed (m/s)  */
    val groundSpeedMS: Double? = null,
)
