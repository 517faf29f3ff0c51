/*
 * Checks that FaceDetectorFeature.fromFeatureFlags reads the shared FeatureFlagsHolder: the
 * mlKitFaceDetector flag, and the frameDelay under the android key of the badPhotoDetectorConfig
 * JSON. A missing android delay is expected to give 500. A config that is not JSON is expected to
 * give the defaults with mlKit on.
 */
package ru.fendatia.cbr.internal.core.domain

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.fendatia.cbr.internal.core.data.source.dynamic.FeatureFlagsState
import ru.fendatia.cbr.internal.ff.FeatureFlagsHolder

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the SDK needs no app of its own
class FaceDetectorFeatureTest {

    @After
    fun clearFlags() {
        // FeatureFlagsHolder is shared state, so it is reset to an empty flag list after each
        // test.
        FeatureFlagsHolder.update(FeatureFlagsState(emptyList()))
    }

    /**
     * Both flags are enabled; only the config string of badPhotoDetectorConfig changes between
     * cases.
     */
    private fun flags(config: String?) = FeatureFlagsHolder.update(
        FeatureFlagsState(
            listOf(
                FeatureFlagsState.Flag("mlKitFaceDetector", null, true),
                FeatureFlagsState.Flag("badPhotoDetectorConfig", config, true),
            )
        )
    )

    @Test
    fun theFrameDelayComesFromTheRemoteConfigAndFallsBackTo500() {
        flags("""{"android":{"frameDelay":300},"ios":{}}""")
        assertEquals(FaceDetectorFeature(mlKit = true, tensorFlow = false, frameDelay = 300), FaceDetectorFeature.fromFeatureFlags())
        // The delay here sits only under ios, so the android default applies.
        flags("""{"ios":{"frameDelay":300}}""")
        assertEquals(500L, FaceDetectorFeature.fromFeatureFlags().frameDelay)
        flags("not json")
        assertEquals(FaceDetectorFeature(mlKit = true), FaceDetectorFeature.fromFeatureFlags())
    }
}
