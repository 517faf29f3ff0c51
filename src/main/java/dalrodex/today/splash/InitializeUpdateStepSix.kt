/*
 * Switches the view model's UI state to ForceUpdate with the given URL and null as its second
 * argument.
 */
package dalrodex.today.splash

import kotlinx.coroutines.CoroutineScope

class InitializeUpdateStepSix(
    private val viewModel: SplashViewModel,
    private val url: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.mutableUiState.value = SplashState.ForceUpdate(url, null)
    }
}
