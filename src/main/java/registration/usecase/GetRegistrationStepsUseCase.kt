package registration.usecase

import kotlinx.coroutines.flow.StateFlow
import app.registration2.DocumentInfo
import app.registration3.RegistrationRepository

class GetRegistrationStepsUseCase(
    private val registrationRepository: RegistrationRepository,
) {
    /**
     * Returns the repository's document steps as given, as a StateFlow, without filtering or
     * reordering them.
     */
    fun getRegistrationSteps(): StateFlow<List<DocumentInfo>> {
        return registrationRepository.getRegistrationFlows()
    }
}
