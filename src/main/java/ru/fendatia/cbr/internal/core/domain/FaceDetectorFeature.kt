/*
 * Builds the face detector settings. Two on/off switches come from feature flags, and the frame
 * delay is read from a JSON config flag that is decoded through FaceDetectorMobileConfig.
 */
package ru.fendatia.cbr.internal.core.domain

import kotlinx.serialization.decodeFromString
import ru.fendatia.cbr.internal.core.common.JsonFactory
import ru.fendatia.cbr.internal.ff.FeatureFlagsHolder
import ru.fendatia.cbr.internal.log.AppLog

data class FaceDetectorFeature(
    val mlKit: Boolean = false,
    val tensorFlow: Boolean = false,
    val frameDelay: Long = 500,
) {
    companion object {
        // The frame delay comes from the badPhotoDetectorConfig flag; defaults are kept when it is absent or invalid.
        fun fromFeatureFlags(): FaceDetectorFeature {
            // Built first, so every fallback still keeps both flag switches, with frameDelay left
            // at its 500 default.
            val baseFeature = FaceDetectorFeature(
                mlKit = FeatureFlagsHolder.mlKitFaceDetector().isEnabled(),
                tensorFlow = FeatureFlagsHolder.tensorFlowFaceDetector().isEnabled(),
            )

            // A null flag value, a decode error or a config without an android section each leads
            // to null, and so to baseFeature.
            return FeatureFlagsHolder.badPhotoDetectorConfig().value()?.runCatching {
                JsonFactory.createJson()
                    .decodeFromString<FaceDetectorMobileConfig>(this)
                    .android
                    ?.let { baseFeature.copy(frameDelay = it.frameDelay) }
            }?.onFailure {
                AppLog.e(
                    "FaceDetectorFeature",
                    "Failed to parse badPhotoDetectorConfig FF",
                    it
                )
            }?.getOrNull() ?: baseFeature
        }
    }
}
