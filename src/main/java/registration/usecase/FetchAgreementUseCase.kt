/*
 * Fetches the agreement response by passing through the repository's getCountries call without
 * changing the result.
 */
package registration.usecase

import app.registration3.RegistrationRepository
import response.AgreementResponse

class FetchAgreementUseCase(
    private val registrationRepository: RegistrationRepository,
) {
    suspend fun fetchAgreement(): AgreementResponse {
        return registrationRepository.getCountries()
    }
}
