/*
 * Stores the given last name through the view model's user repository as one suspend step,
 * ignoring its scope.
 */
package dalrodex.today.splash

import kotlinx.coroutines.CoroutineScope

class SaveUserStepThree(
    private val viewModel: SplashViewModel,
    private val lastName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.userRepository.setLastName(lastName)
    }
}
