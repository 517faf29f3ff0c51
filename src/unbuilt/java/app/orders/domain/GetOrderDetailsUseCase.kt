/*
 * Fetches an order by id from OrdersRepository inside the UseCase's executeOnBackground hook and
 * returns it reshaped by mapOrderDetails; copy builds new objects, so the repository's order is
 * not modified.
 */
package app.orders.domain

import app.order.DetailsRow
import app.order.Order
import usecase.UseCase
import orders.OrdersRepository

class GetOrderDetailsUseCase(
    private val ordersRepository: OrdersRepository,
) : UseCase<GetOrderDetailsUseCase.Params, Order>() {

    override suspend fun executeOnBackground(parameters: Params): Order {
        val order = ordersRepository.getOrderDetails(parameters.orderId)

        return order.mapOrderDetails()
    }

    // Appends the details' bottom text as an extra row.
    private fun Order.mapOrderDetails(): Order =
        copy(details = details.copy(rows = details.rows + DetailsRow(name = details.bottomText)))

    class Params(val orderId: String)
}
