/*
 * Returns penalty details for a penalty id by forwarding it to PenaltiesRepository.payPenaltyById,
 * with no other processing.
 */
package app.penalty.usecase

import app.fines2.FinesPenaltyDetailsModel
import penalty.installment.PenaltiesRepository

class GetPenaltyByPenaltyIdUseCase(private val repository: PenaltiesRepository) {
    suspend operator fun invoke(penaltyId: String): FinesPenaltyDetailsModel {
        return repository.payPenaltyById(penaltyId)
    }
}
