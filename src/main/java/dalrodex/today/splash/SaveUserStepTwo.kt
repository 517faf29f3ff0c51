/*
 * Stores the given first name through the view model's user repository as one suspend step,
 * ignoring its coroutine scope.
 */
package dalrodex.today.splash

import kotlinx.coroutines.CoroutineScope

class SaveUserStepTwo(
    private val viewModel: SplashViewModel,
    private val firstName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.userRepository.setFirstName(firstName)
    }
}
