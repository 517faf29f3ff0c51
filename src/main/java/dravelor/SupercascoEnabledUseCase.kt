/*
 * Decides whether the Supercasco feature is on. Non-release builds read a debug setting, and
 * release builds read a feature flag from configuration.
 */
package dravelor

import repository.ConfigRepository
import app.api4.DebugFeature
import app.api4.DebugSettingsRepository
import app.config2.FeatureFlag

class SupercascoEnabledUseCase(
    private val configRepository: ConfigRepository,
    private val debugSettingsRepository: DebugSettingsRepository,
    private val isReleaseBuild: Boolean,
) {
    suspend fun isSupercascoEnabled(): Boolean {
        return try {
            if (!isReleaseBuild) {
                debugSettingsRepository.isFeatureEnabled(DebugFeature.SUPERCASCO)
            } else {
                configRepository.isFeatureEnabled(FeatureFlag.IS_SUPERCASCO_ENABLED)
            }
        } catch (e: Exception) {
            false
        }
    }
}
