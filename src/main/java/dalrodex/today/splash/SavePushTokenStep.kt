/*
 * Saves the given push token in the view model's messaging service token repository as one suspend
 * step; the scope goes unused.
 */
package dalrodex.today.splash

import kotlinx.coroutines.CoroutineScope

class SavePushTokenStep(
    private val viewModel: SplashViewModel,
    private val token: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.messagingServiceTokenRepository.saveToken(token)
    }
}
