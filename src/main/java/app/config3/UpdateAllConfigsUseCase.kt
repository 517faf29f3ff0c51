/*
 * Refreshes the server config sections listed in configTypes for one session and returns the
 * insurance links config wrapped in a Result. execute runs invokeSuspend inside the injected scope
 * and awaits it, and invokeSuspend turns any thrown error into a failure.
 */
package app.config3

import app.config2.ConfigSection
import app.config2.FeatureFlag
import app.config2.InsuranceLinksConfig
import repository.ConfigRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import session.SessionIdStore

class UpdateAllConfigsUseCase(
    private val configRepository: ConfigRepository,
    private val sessionIdRepository: SessionIdStore,
    private val scope: CoroutineScope
) {

    /**
     * Sections passed together to fetchConfigs on every refresh; a section left out of this list
     * is not refreshed by this use case.
     */
    private val configTypes = listOf(
        ConfigSection.FEATURES,
        ConfigSection.SUPPORT,
        ConfigSection.START_OVERLAYS,
        ConfigSection.MAP,
        ConfigSection.VIEWPORT,
        ConfigSection.FILTER,
        ConfigSection.MEDIA,
        ConfigSection.S_PAY,
        ConfigSection.REFUELING_BONUS
    )

    /**
     * Runs in the use case's own scope, so a caller that goes away does not cancel an update under way.
     */
    suspend fun execute(sessionId: String): Result<InsuranceLinksConfig?> =
        scope.async { invokeSuspend(sessionId) }.await()

    suspend fun invokeSuspend(sessionId: String): Result<InsuranceLinksConfig?> {
        try {
            configRepository.isFeatureEnabled(FeatureFlag.IS_BONUSES_WITH_EXTRA_AVAILABLE)
            configRepository.fetchConfigs(
                configTypes,
                sessionId
            )
            // Insurance links are read only after fetchConfigs returns, and a throw in either call
            // skips this line.
            return Result.success(configRepository.getConfigInsuranceLinks(sessionId))
        } catch (e: Throwable) {
            // Catching Throwable wraps every error, CancellationException included, into a failed
            // Result instead of rethrowing it.
            return Result.failure(e)
        }
    }
}
