/*
 * Reads the current order state from the shared OrderStore. The order event comes back null when
 * no order is set, and the two check values come back null when no check is set.
 */
package inspection.usecase

import app.finishorder.OrderStore

class InspectionStatusAccessor(private val repository: OrderStore) {
    fun getCheck() = repository.check

    fun getCar() = repository.car

    fun getOrder() = repository.order

    fun getStatus() = repository.status

    fun getOrderEvent() = repository.order?.orderStep

    fun getWaitingTimeStart() = repository.waitingTimeStart

    fun getCheckFirstValue() = repository.check?.sydeRexCost

    fun getCheckSecondValue() = repository.check?.waitingTime
}
