/*
 * Fetches one penalty's details by id through PenaltiesRepository.getPenaltyById and returns the
 * model unchanged.
 */
package app.penalty.usecase

import app.fines2.FinesPenaltyDetailsModel
import penalty.installment.PenaltiesRepository

class GetPenaltyByIdUseCase(private val repository: PenaltiesRepository) {
    suspend operator fun invoke(id: String): FinesPenaltyDetailsModel {
        return repository.getPenaltyById(id)
    }
}
