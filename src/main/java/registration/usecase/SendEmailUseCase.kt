/*
 * Sends the email and the optional agreement ids to the registration repository, then saves the
 * returned user id before handing the same response back to the caller.
 */
package registration.usecase

import app.registration3.RegistrationRepository
import userid.UserIdRepository
import dalrodex.today.api.response.SessionStepResponse

class SendEmailUseCase(
    private val registrationRepository: RegistrationRepository,
    private val userIdRepository: UserIdRepository,
) {
    suspend operator fun invoke(email: String, agreementIds: List<String>?): SessionStepResponse {
        val response = registrationRepository.sendEmail(email, agreementIds)
        // This runs only after sendEmail returns, so if sending throws, no user id is saved.
        userIdRepository.save(response.userId)
        return response
    }
}
