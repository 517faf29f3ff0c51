/*
 * Returns the penalties model produced by PenaltiesRepository.payAll, delegating with no extra
 * logic of its own.
 */
package app.penalty.usecase

import app.fines2.FinesPenaltiesModel
import penalty.installment.PenaltiesRepository

class FetchCurrentUseCase(private val repository: PenaltiesRepository) {
    suspend operator fun invoke(): FinesPenaltiesModel {
        return repository.payAll()
    }

}
