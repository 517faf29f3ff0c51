/*
 * Decides whether the selfie drop feature is on, taking the debug settings toggle in non-release
 * builds and the configuration flag in release builds.
 */
package dortetro

import repository.ConfigRepository
import app.api4.DebugFeature
import app.api4.DebugSettingsRepository
import app.config2.FeatureFlag

class GetDorteTroAvailableUseCase(
    private val configRepository: ConfigRepository,
    private val debugSettingsRepository: DebugSettingsRepository,
    private val isReleaseBuild: Boolean,
) {

    suspend fun isDorteTroAvailable(): Boolean {
        return try {
            if (isReleaseBuild.not()) {
                debugSettingsRepository.isFeatureEnabled(DebugFeature.SELFIE_DROP)
            } else {
                configRepository.isFeatureEnabled(FeatureFlag.IS_SELFIE_DROP)
            }
        } catch (e: Exception) {
            // Any exception from either lookup is treated as the feature being off.
            false
        }
    }
}
