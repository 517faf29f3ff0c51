/*
 * Clears the checks held by the finish-order repository when invoked.
 */
package inspection.usecase

import app.finishorder.FinishOrderRepository

class DeleteOrderDetalizationUseCase(private val repository: FinishOrderRepository) {
    suspend operator fun invoke() {
        repository.cleanChecks()
    }
}
