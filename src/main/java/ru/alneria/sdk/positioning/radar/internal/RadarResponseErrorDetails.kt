/*
 * Serializable holder for one error description string, with its serializer generated by
 * kotlinx.serialization.
 */
package ru.alneria.sdk.positioning.radar.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class RadarResponseErrorDetails(val description: String)
