/*
 * Passes authorization details to the view model's prepareUserData as one suspend step, taking a
 * coroutine scope that it never uses.
 */
package dalrodex.today.splash

import authorization.AuthorizationDetails
import kotlinx.coroutines.CoroutineScope

/**
 * Authorization details are nullable here; null saves nothing.
 */
class InitializeStepFour(
    private val viewModel: SplashViewModel,
    private val authorizationDetails: AuthorizationDetails?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        authorizationDetails?.let { viewModel.prepareUserData(it) }
    }
}
