/*
 * Clears the stored registration flow state through the flow repository's clear call.
 */
package registration.usecase

import app.registration3.NewRegistrationFlowRepository

class ResetRegistrationFlowUseCase(
    private val newRegistrationFlowRepository: NewRegistrationFlowRepository,
) {
    fun resetFlow() {
        newRegistrationFlowRepository.clear()
    }
}
