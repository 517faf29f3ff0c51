/*
 * Decides whether the login hint is offered as one Boolean: non-release builds read a local debug
 * setting, and release builds read a remote config flag.
 */
package app.auth.domain

import app.api4.DebugFeature
import app.api4.DebugSettingsRepository
import app.config2.FeatureFlag
import repository.ConfigRepository
import kotlin.coroutines.cancellation.CancellationException

internal class LoginHintAvailableUseCase(
    private val configRepository: ConfigRepository,
    private val debugSettingsRepository: DebugSettingsRepository,
    private val releaseBuildType: Boolean,
) {

    suspend operator fun invoke(): Boolean {
        return try {
            if (!releaseBuildType) {
                debugSettingsRepository.isFeatureEnabled(DebugFeature.LOGIN_HINT)
            } else {
                configRepository.isFeatureEnabled(FeatureFlag.IS_LOGIN_HINT_AUTH_ENABLE)
            }
        } catch (e: CancellationException) {
            // Cancellation propagates, while any other error hides the hint by answering false.
            throw e
        } catch (e: Exception) {
            false
        }
    }
}
