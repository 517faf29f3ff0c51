/*
 * Calls cleanChecks on the view model's finish order repository as one suspend step, ignoring its
 * scope.
 */
package dalrodex.today.splash

import kotlinx.coroutines.CoroutineScope

class InitializeStepTwo(private val viewModel: SplashViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.finishOrderRepository.cleanChecks()
    }
}
