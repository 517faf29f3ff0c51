/*
 * Returns the documents response from the repository's getFennoZa call as the user info,
 * unchanged.
 */
package registration.usecase

import app.registration3.RegistrationRepository
import dalrodex.today.api.response.DocumentsResponse

class FetchUserInfoUseCase(
    private val registrationRepository: RegistrationRepository,
) {
    suspend fun fetchUserInfo(): DocumentsResponse = registrationRepository.getFennoZa()
}
