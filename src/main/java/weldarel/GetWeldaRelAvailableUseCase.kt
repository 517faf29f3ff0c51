package weldarel

import repository.ConfigRepository
import app.api4.DebugFeature
import app.api4.DebugSettingsRepository
import app.config2.FeatureFlag

/**
 * UseCase для проверки доступности WeldaRel.
 */
class GetWeldaRelAvailableUseCase(
    private val configRepository: ConfigRepository,
    private val debugSettingsRepository: DebugSettingsRepository,
    private val isReleaseBuild: Boolean,
) {
    /**
     * Проверяет доступность WeldaRel.
     *
     * В дебаг-сборке значение берётся из DebugSettings,
     * в релизной - из конфига репозитория.
     *
     * @return true если WeldaRel доступен, false если нет или при ошибке
     */
    suspend operator fun invoke(): Boolean {
        // Any exception, from either source, yields false so the feature stays hidden on failure.
        return try {
            // В дебаг-сборке используется только DebugSettings
            if (!isReleaseBuild) {
                // Early return skips the remote config entirely in non-release builds.
                return debugSettingsRepository.isFeatureEnabled(DebugFeature.FORCE_FINISH_RENT)
            }
            configRepository.isFeatureEnabled(FeatureFlag.IS_FORCE_FINISH_RENT)
        } catch (e: Exception) {
            false
        }
    }
}
