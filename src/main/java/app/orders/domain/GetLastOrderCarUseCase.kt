/*
 * Loads the last order car by delegating to OrdersRepository, returning its nullable result
 * unchanged.
 */
package app.orders.domain

import orders.OrdersRepository
import dalrodex.today.data.lastorder.model.LastOrderCarEntity

class GetLastOrderCarUseCase(
    private val ordersRepository: OrdersRepository,
) {
    suspend fun load(): LastOrderCarEntity? =
        ordersRepository.getLastOrderCar()
}
