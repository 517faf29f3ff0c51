/*
 * Serializable shape of the detector config JSON: an omitted android section or frameDelay takes
 * its default.
 */
package ru.fendatia.cbr.internal.core.domain

import kotlinx.serialization.Serializable

@Serializable
internal data class FaceDetectorMobileConfig(
    val android: Config? = null,
) {

    @Serializable
    data class Config(
        val frameDelay: Long = 500,
    )
}
