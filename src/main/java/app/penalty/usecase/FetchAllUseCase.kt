/*
 * Loads the penalties model by delegating directly to PenaltiesRepository.getPenalties, with no
 * logic of its own.
 */
package app.penalty.usecase

import app.fines2.FinesPenaltiesModel
import penalty.installment.PenaltiesRepository

class FetchAllUseCase(private val repository: PenaltiesRepository) {
    suspend operator fun invoke(): FinesPenaltiesModel {
        return repository.getPenalties()
    }

}
