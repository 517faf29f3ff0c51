/*
 * Stores the given flow model through setModel on the same repository type that
 * GetFlowModelUseCase reads from and ResetRegistrationFlowUseCase clears.
 */
package registration.usecase

import app.registration2.NewRegistrationFlowModel
import app.registration3.NewRegistrationFlowRepository

class SaveFlowModelUseCase(
    private val newRegistrationFlowRepository: NewRegistrationFlowRepository,
) {
    fun saveFlowModel(newRegistrationFlowModel: NewRegistrationFlowModel) {
        newRegistrationFlowRepository.setModel(newRegistrationFlowModel)
    }
}
