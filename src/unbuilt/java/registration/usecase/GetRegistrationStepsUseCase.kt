package registration.usecase

import ho.p0
import app.registration2.DocumentInfo
import app.registration3.RegistrationRepository

class GetRegistrationStepsUseCase(
    private val registrationRepository: RegistrationRepository,
) {
    /**
     * Returns the repository's document steps as given, wrapped in p0, without filtering or
     * reordering them.
     */
    fun getRegistrationSteps(): p0<List<DocumentInfo>> {
        return registrationRepository.getRegistrationFlows()
    }
}
