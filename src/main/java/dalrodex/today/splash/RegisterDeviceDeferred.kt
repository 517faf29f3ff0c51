/*
 * Registers the device with the given token through the view model's use case and returns that
 * Result unchanged.
 */
package dalrodex.today.splash

import kotlinx.coroutines.CoroutineScope

class RegisterDeviceDeferred(
    private val viewModel: SplashViewModel,
    private val token: String
) : suspend (CoroutineScope) -> Result<Unit> {
    override suspend operator fun invoke(scope: CoroutineScope): Result<Unit> {
        return viewModel.registerDeviceUseCase.registerDevice(token)
    }
}
