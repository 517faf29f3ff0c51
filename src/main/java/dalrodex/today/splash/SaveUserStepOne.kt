/*
 * Stores the given phone number through the view model's user repository as one suspend step,
 * ignoring its scope.
 */
package dalrodex.today.splash

import kotlinx.coroutines.CoroutineScope

class SaveUserStepOne(
    private val viewModel: SplashViewModel,
    private val phone: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.userRepository.setPhone(phone)
    }
}
