/*
 * Holds the set of enabled features as an observable state. Null means no change has been made
 * yet, and it counts as every feature being enabled. Each enable or disable call builds a new set
 * from the current one and emits it.
 */
package features

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeatureStore() {
    private val enabledState: MutableStateFlow<Set<Feature>?> = MutableStateFlow(null)

    val features: StateFlow<Set<Feature>?> = enabledState.asStateFlow()

    private fun currentFeatures(): Set<Feature> {
        // With null state, disabling PINS gives every other entry.
        return features.value ?: Feature.entries.toSet()
    }

    suspend fun disableFeatures(disabledFeatures: List<Feature>) {
        enabledState.emit(currentFeatures().minus(disabledFeatures))
    }

    suspend fun enableFeatures(enabledFeatures: List<Feature>) {
        enabledState.emit(currentFeatures().plus(enabledFeatures))
    }

    suspend fun enableAllFeatures() {
        enableFeatures(Feature.entries)
    }

    fun isEnabled(feature: Feature): Boolean {
        // True while nothing has been set yet.
        return features.value?.contains(feature) ?: true
    }
}
