package app.syderex

import app.api4.DebugFeature
import app.api4.DebugSettingsRepository
import app.config2.FeatureFlag
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import repository.ConfigRepository

class GetSydeRexAvailableForLegacyUseCase(
    private val debugSettingsRepository: DebugSettingsRepository,
    private val configRepository: ConfigRepository,
    private val isReleaseBuildType: Boolean,
) {
    /**
     * Checks if the Paid Start feature is available.
     * In release builds the value comes from the config repository (IS_PAID_START).
     * In other builds it comes from the debug settings (PAID_START).
     * Any error yields false. The result is passed to [onResult] from a coroutine launched in [scope].
     */
    operator fun invoke(scope: CoroutineScope, onResult: (Boolean) -> Unit) {
        // The result comes back asynchronously from the launched coroutine, so callers must not
        // expect it before invoke returns.
        scope.launch {
            val isAvailable = try {
                // Non-release builds read a local debug switch instead of remote config.
                if (!isReleaseBuildType) {
                    debugSettingsRepository.isFeatureEnabled(DebugFeature.PAID_START)
                } else {
                    configRepository.isFeatureEnabled(FeatureFlag.IS_PAID_START)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed lookup counts as unavailable, so callers never have to handle an error.
                false
            }
            onResult(isAvailable)
        }
    }
}
