// Stand-in for the document-check SDK's feature flag holder (not in the tree, served by no
// registry): the last fetched flags by key; a flag not fetched is off and has no value.
package ru.fendatia.cbr.internal.ff

import ru.fendatia.cbr.internal.core.data.source.dynamic.FeatureFlagsState

object FeatureFlagsHolder {

    class FeatureFlag(private val enabled: Boolean, private val value: String?) {
        fun isEnabled(): Boolean = enabled
        fun value(): String? = value
        val isAvailable: Boolean get() = enabled

        /** The flag's value, a JSON text for flags that carry settings. */
        fun json(): String? = value
    }

    @Volatile
    private var flags: Map<String, FeatureFlagsState.Flag> = emptyMap()

    fun update(state: FeatureFlagsState) {
        flags = state.flags.associateBy { it.key }
    }

    /** Settings to fall back on when the server's configuration lacks them. */
    val fallback: FeatureFlag get() = flag("fallback")

    /** The flags that the SDK asks the server for. */
    fun flagsModel(): List<String> = listOf("mlKitFaceDetector", "tensorFlowFaceDetector", "badPhotoDetectorConfig", "fallback")

    fun mlKitFaceDetector() = flag("mlKitFaceDetector")
    fun tensorFlowFaceDetector() = flag("tensorFlowFaceDetector")
    fun badPhotoDetectorConfig() = flag("badPhotoDetectorConfig")

    private fun flag(key: String) = flags[key].let { FeatureFlag(it?.enabled == true, it?.value) }
}
