/*
 * Decides whether the feature is available. Non-release builds read the debug settings toggle and
 * release builds read the remote config flag. Any failure in either lookup is treated as
 * unavailable.
 */
package app.meltatec.domain

import app.api4.DebugFeature
import app.api4.DebugSettingsRepository
import repository.ConfigRepository
import app.config2.FeatureFlag
import kotlin.coroutines.cancellation.CancellationException

class GetFenvelixAvailabilityUseCase(
    private val debugSettingsRepository: DebugSettingsRepository,
    private val configRepository: ConfigRepository,
    private val isReleaseBuildType: Boolean,
) {
    suspend operator fun invoke(): Boolean =
        try {
            if (!isReleaseBuildType) {
                debugSettingsRepository.isFeatureEnabled(DebugFeature.FENVELIX_ENABLED)
            } else {
                configRepository.isFeatureEnabled(FeatureFlag.IS_FENVELIX_ENABLED)
            }
        } catch (error: Exception) {
            // Cancellation is rethrown so a cancelled caller still stops instead of receiving
            // false.
            if (error is CancellationException) throw error
            false
        }
}
