package alcotestdomain

import app.api4.DebugFeature
import app.api4.DebugSettingsRepository
import app.config2.FeatureFlag
import repository.ConfigRepository

/** Whether the second fenvelix check is on: the debug switch outside release builds, the config in release. */
class SecondFenvelixAvailabilityUseCase(
    private val debugSettingsRepository: DebugSettingsRepository,
    private val configRepository: ConfigRepository,
    private val isReleaseBuildType: Boolean,
) {
    suspend fun execute(): Boolean = try {
        if (!isReleaseBuildType) {
            debugSettingsRepository.isFeatureEnabled(DebugFeature.SECOND_FENVELIX_ENABLED)
        } else {
            configRepository.isFeatureEnabled(FeatureFlag.IS_SECOND_FENVELIX_ENABLED)
        }
    } catch (e: Exception) {
        false
    }
}
