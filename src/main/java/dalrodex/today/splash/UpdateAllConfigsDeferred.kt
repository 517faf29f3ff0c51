/*
 * Runs the view model's config update use case for one session id and returns its Result, whose
 * success value may be a null insurance links config.
 */
package dalrodex.today.splash

import app.config2.InsuranceLinksConfig
import kotlinx.coroutines.CoroutineScope

class UpdateAllConfigsDeferred(
    private val viewModel: SplashViewModel,
    private val sessionId: String
) : suspend (CoroutineScope) -> Result<InsuranceLinksConfig?> {
    override suspend operator fun invoke(scope: CoroutineScope): Result<InsuranceLinksConfig?> {
        return viewModel.updateAllConfigsUseCase.execute(sessionId)
    }
}
