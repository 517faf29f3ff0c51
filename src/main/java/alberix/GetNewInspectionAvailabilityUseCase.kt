package alberix

import app.api4.DebugFeature
import app.api4.DebugSettingsRepository
import repository.ConfigRepository
import app.config2.FeatureFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

class GetNewInspectionAvailabilityUseCase(
    private val applicationScope: CoroutineScope,
    private val debugSettingsRepository: DebugSettingsRepository,
    private val configRepository: ConfigRepository,
    private val isReleaseBuildType: Boolean
) {

    // Release builds read the flag from the config, other builds from the debug settings; a failure reports null.
    fun checkNewInspectionAvailability(onResult: (Boolean?) -> Unit) {
        // The callback runs inside the launched coroutine, so it fires on whatever dispatcher
        // applicationScope uses, not necessarily the caller's thread.
        applicationScope.launch {
            val result = try {
                if (!isReleaseBuildType) {
                    debugSettingsRepository.isFeatureEnabled(DebugFeature.NEW_INSPECTION)
                } else {
                    configRepository.isFeatureEnabled(FeatureFlag.IS_NEW_INSPECTION)
                }
            } catch (error: Exception) {
                if (error is CancellationException) throw error
                // Any other exception, including one from either repository, becomes null, so
                // callers must treat null as "unknown" rather than "disabled".
                null
            }
            onResult.invoke(result)
        }
    }
}
