/*
 * Stores the waiting-time start in the shared OrderStore; null clears it.
 */
package inspection.usecase

import app.finishorder.OrderStore

class SetWaitingTimeStartUseCase(private val repository: OrderStore) {
    fun setWaitingTimeStart(waitingTimeStart: Long?) {
        repository.waitingTimeStart = waitingTimeStart
    }
}
