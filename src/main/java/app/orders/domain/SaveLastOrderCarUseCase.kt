/*
 * Stores the given car as the last order car by passing it straight to OrdersRepository.
 */
package app.orders.domain

import orders.OrdersRepository
import dalrodex.today.data.lastorder.model.LastOrderCarEntity

class SaveLastOrderCarUseCase(
    private val ordersRepository: OrdersRepository,
) {
    suspend fun save(carOrder: LastOrderCarEntity) {
        ordersRepository.saveLastOrderCar(carOrder)
    }
}
