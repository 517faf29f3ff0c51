/*
 * Asks the view model's car location repository to resend its car location body as one suspend
 * step.
 */
package dalrodex.today.splash

import kotlinx.coroutines.CoroutineScope

class InitializeStepOne(private val viewModel: SplashViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.carLocationRepository.resendCarLocationBody()
    }
}
