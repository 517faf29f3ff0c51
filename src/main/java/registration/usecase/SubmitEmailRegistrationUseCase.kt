/*
 * Uploads one multipart part for the given id through the repository's sendPhotoDocs and returns
 * the registration step response; SubmitEmailParams bundles the id and body so callers pass a
 * single object.
 */
package registration.usecase

import app.registration3.RegistrationRepository
import okhttp3.MultipartBody
import dalrodex.today.api.response.RegistrationStepResponse

class SubmitEmailRegistrationUseCase(
    private val registrationRepository: RegistrationRepository,
) {
    suspend fun submitRegistration(params: SubmitEmailParams):
        RegistrationStepResponse {
        return registrationRepository.sendPhotoDocs(params.id, params.body)
    }

    class SubmitEmailParams(
        val id: String,
        val body: MultipartBody.Part,
    )
}
