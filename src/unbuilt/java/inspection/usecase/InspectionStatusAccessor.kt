package inspection.usecase

import app.finishorder.OrderStore

class InspectionStatusAccessor(private val repository: OrderStore) {
    fun getCheck() = repository.getCheck()

    fun getCar() = repository.getCar()

    fun getOrder() = repository.getOrder()

    fun getStatus() = repository.getStatus()

    /**
     * Null when no order is stored.
     */
    fun getOrderEvent() = repository.getOrder()?.orderStep

    fun getWaitingTimeStart() = repository.getWaitingTimeStart()

    /**
     * Both check getters return null when no check is stored.
     */
    fun getCheckFirstValue() = repository.getCheck()?.sydeRexCost

    fun getCheckSecondValue() = repository.getCheck()?.waitingTime
}
