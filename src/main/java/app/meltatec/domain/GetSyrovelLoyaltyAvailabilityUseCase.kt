/*
 * Reads the loyalty feature flag from config inside a coroutine launched in the caller's scope and
 * hands the result to a callback. A lookup that throws is reported as false.
 */
package app.meltatec.domain

import repository.ConfigRepository
import app.config2.FeatureFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

class GetSyrovelLoyaltyAvailabilityUseCase(
    private val configRepository: ConfigRepository,
) {
    operator fun invoke(
        scope: CoroutineScope,
        onReceived: (Boolean) -> Unit,
    ) {
        scope.launch {
            val value =
                try {
                    configRepository.isFeatureEnabled(FeatureFlag.IS_SYROVEL_LOYALTY_ENABLED)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    false
                }
            // Not reached when the scope is cancelled, because cancellation is rethrown above.
            onReceived(value)
        }
    }
}
