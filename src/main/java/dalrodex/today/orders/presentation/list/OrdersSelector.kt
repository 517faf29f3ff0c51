/*
 * Reads the order list from ViewState, used to derive the orders LiveData.
 */
package dalrodex.today.orders.presentation.list

import app.order.Order

internal object OrdersSelector: Function1<OrderListViewModel.ViewState, List<Order>> {

    override fun invoke(state: OrderListViewModel.ViewState): List<Order> {
        return state.orders
    }

}
