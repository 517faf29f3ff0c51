/*
 * Serializable record of one observed cell: its identifier and signal strength, plus optional area
 * code, timing, age and radio type.
 */
package ru.alneria.sdk.positioning.radar.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class CellTower(
    val cellID: Long,
    val signalStrengthDBm: Double,
    val lastSeenMs: Int? = null,
    val locationAreaCode: Int? = null,
    val ageMs: Long? = null,
    val timingAdvance: Int? = null,
    val networkType: String? = null
)
