/*
 * Returns the registration status by passing through the repository's getTimerStatus call without
 * changing the result.
 */
package registration.usecase

import app.registration3.RegistrationRepository
import response.RegistrationStatusResponse

class FetchRegistrationStatusUseCase(
    private val registrationRepository: RegistrationRepository,
) {
    suspend fun fetchRegistrationStatus(): RegistrationStatusResponse {
        return registrationRepository.getTimerStatus()
    }
}
