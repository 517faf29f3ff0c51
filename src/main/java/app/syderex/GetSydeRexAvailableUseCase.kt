package app.syderex

import app.api4.DebugFeature
import app.api4.DebugSettingsRepository
import app.config2.FeatureFlag
import repository.ConfigRepository
import kotlin.coroutines.cancellation.CancellationException

class GetSydeRexAvailableUseCase(
    private val debugSettingsRepository: DebugSettingsRepository,
    private val configRepository: ConfigRepository,
    private val isReleaseBuildType: Boolean,
) {
    /**
     * Checks if the Paid Start feature is available.
     * In release builds the value comes from the config repository (IS_PAID_START).
     * In other builds it comes from the debug settings (PAID_START).
     * Any error yields false.
     */
    suspend operator fun invoke(): Boolean = try {
        // Only non-release builds read the debug switch.
        if (!isReleaseBuildType) {
            debugSettingsRepository.isFeatureEnabled(DebugFeature.PAID_START)
        } else {
            configRepository.isFeatureEnabled(FeatureFlag.IS_PAID_START)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // A failing lookup is reported the same as a disabled feature.
        false
    }
}
