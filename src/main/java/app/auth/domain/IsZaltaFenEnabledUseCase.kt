/*
 * Checks the IS_S_ID_ENABLED flag in a coroutine on the injected application scope and reports the
 * answer through a callback, so callers need not suspend.
 */
package app.auth.domain

import app.config2.FeatureFlag
import repository.ConfigRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

internal class IsZaltaFenEnabledUseCase(
    private val repository: ConfigRepository,
    private val applicationScope: CoroutineScope
) {
    operator fun invoke(resultAction: (Boolean) -> Unit) {
        applicationScope.launch {
            try {
                val isZaltaFenEnabled = repository.isFeatureEnabled(FeatureFlag.IS_S_ID_ENABLED)
                resultAction(isZaltaFenEnabled)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope still ends the job; in that case the
                // callback never runs.
                throw e
            } catch (e: Exception) {
                // On any other failure the callback still fires, with false, so callers always get
                // one answer.
                resultAction(false)
            }
        }
    }
}
