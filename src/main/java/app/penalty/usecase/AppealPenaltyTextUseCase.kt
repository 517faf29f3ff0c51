/*
 * Passes a penalty id and appeal text straight to FinesRepository.appealPenalty and returns its
 * BaseResponse unchanged.
 */
package app.penalty.usecase

import app.fines.FinesRepository
import dalrodex.today.api.response.BaseResponse

class AppealPenaltyTextUseCase(private val repository: FinesRepository) {
    suspend operator fun invoke(penaltyId: String, text: String): BaseResponse {
        return repository.appealPenalty(penaltyId, text)
    }
}
