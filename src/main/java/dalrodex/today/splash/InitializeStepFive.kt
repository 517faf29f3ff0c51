/*
 * Reads the token from an authorization result and, only when it is non-null, stores it on the
 * view model as the user id.
 */
package dalrodex.today.splash

import authorization.AuthorizationResult
import kotlinx.coroutines.CoroutineScope

class InitializeStepFive(
    private val viewModel: SplashViewModel,
    private val authorizationResult: AuthorizationResult
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val token = authorizationResult.token()
        token?.let { viewModel.setUserId(it) }
    }
}
