/*
 * Forwards each non-null order-details pair to the view model's orderDetailsResult through q.
 */
package app.map.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.order.OrderDetails

internal class PairStateCollector(
    private val viewModel: MapViewModel
) : FlowCollector<Pair<OrderDetails, Boolean>?> {
    override suspend fun emit(value: Pair<OrderDetails, Boolean>?) {
        handlePairState(value)
    }
    
    private fun handlePairState(pair: Pair<OrderDetails, Boolean>?) {
        // Null emissions are dropped without posting anything.
        pair?.let { viewModel.orderDetailsResult.q(it) }
    }
}
