/*
 * Decides whether the new car preview is available. Non-release builds read the debug settings
 * flag, and release builds read the remote config flag. Any exception other than cancellation
 * makes the result false.
 */
package app.meltatec

import app.api4.DebugFeature
import app.api4.DebugSettingsRepository
import app.config2.FeatureFlag
import kotlin.coroutines.cancellation.CancellationException
import repository.ConfigRepository

class GetNewMeltaTecAvailableUseCase(
    private val configRepository: ConfigRepository,
    private val debugSettingsRepository: DebugSettingsRepository,
    private val isReleaseBuild: Boolean,
) {

    suspend operator fun invoke(): Boolean {
        return try {
            if (!isReleaseBuild) {
                debugSettingsRepository.isFeatureEnabled(DebugFeature.NEW_CAR_PREVIEW)
            } else {
                configRepository.isFeatureEnabled(FeatureFlag.NEW_CAR_PREVIEW_ENABLED)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Exception) {
            false
        }
    }

}
