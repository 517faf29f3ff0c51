/*
 * A suspend function object: calling it with a scope launches one independent coroutine per
 * non-null part of the details, then one that updates the hashed user id.
 */
package dalrodex.today.splash

import authorization.AuthorizationDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Сохраняет каждую имеющуюся часть данных пользователя в отдельной корутине. */
internal class SaveUserCoroutine(
    private val authorizationDetails: AuthorizationDetails,
    private val viewModel: SplashViewModel
) : suspend (CoroutineScope) -> Job {

    override suspend fun invoke(scope: CoroutineScope): Job {
        authorizationDetails.userData?.let { userData -> scope.launch(block = SaveUserStepOne(viewModel, userData)) }
        authorizationDetails.licenseData?.let { licenseData -> scope.launch(block = SaveUserStepTwo(viewModel, licenseData)) }
        authorizationDetails.drivingExperience?.let { drivingExperience -> scope.launch(block = SaveUserStepThree(viewModel, drivingExperience)) }
        // Only this last job is returned, so joining it does not wait for the step coroutines
        // launched above.
        return scope.launch { viewModel.updateHashedUserId(authorizationDetails.token) }
    }
}
