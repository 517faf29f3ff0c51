/*
 * Contests a penalty by forwarding its id and text to PenaltiesRepository.contestPenalty,
 * returning that call's BaseResponse as is.
 */
package app.penalty.usecase

import penalty.installment.PenaltiesRepository
import dalrodex.today.api.response.BaseResponse

class AppealPenaltyUseCase(private val repository: PenaltiesRepository) {
    suspend operator fun invoke(penaltyId: String, text: String): BaseResponse {
        return repository.contestPenalty(penaltyId, text)
    }
}
