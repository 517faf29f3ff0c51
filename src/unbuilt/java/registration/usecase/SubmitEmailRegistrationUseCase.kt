package registration.usecase

import qr.q_2
import app.registration3.RegistrationRepository
import sp.d0_2
import dalrodex.today.api.response.RegistrationStepResponse

class SubmitEmailRegistrationUseCase(
    private val registrationRepository: RegistrationRepository,
) {
    suspend fun submitRegistration(params: SubmitEmailParams):
        RegistrationStepResponse {
        // The id and body go to the photo-documents endpoint in this same order.
        return registrationRepository.sendPhotoDocs(params.id, params.body)
    }

    class SubmitEmailParams(
        val id: String,
        @q_2
        val body: d0_2.c_2,
    )
}
