/*
 * Serializable coordinate: latitude and longitude as Double, accuracy as Float.
 */
package ru.alneria.sdk.positioning.radar.internal

import kotlinx.serialization.Serializable

@Serializable
data class RadarLocation(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float
)
