/*
 * Reads the current flow model from the flow repository; the result is nullable, so callers must
 * handle an absent model.
 */
package registration.usecase

import app.registration2.NewRegistrationFlowModel
import app.registration3.NewRegistrationFlowRepository

class GetFlowModelUseCase(
    private val newRegistrationFlowRepository: NewRegistrationFlowRepository,
) {
    fun getFlowModel(): NewRegistrationFlowModel? = newRegistrationFlowRepository.getModel()
}
