package usecase

import app.order.Order
import core.Either

/**
 * The rider's orders for the order list, written from its one caller (OrderListViewModel: called
 * with nothing, it gives the orders or the failure). No file holds an implementation or names the
 * server's path, so nothing binds it.
 */
interface GetOrdersUseCase {
    suspend operator fun invoke(): Either<Exception, List<Order>>
}
