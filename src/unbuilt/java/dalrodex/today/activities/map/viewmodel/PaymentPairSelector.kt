package dalrodex.today.activities.map.viewmodel

import orders.OrderDetails

/**
 * Selects the order pair from the data source, if any.
 */
internal object PaymentPairSelector : (MapViewModel.MapDataSource) -> Pair<OrderDetails, Boolean>? {
    override fun invoke(g: MapViewModel.MapDataSource): Pair<OrderDetails, Boolean>? {
        // A null result passes through as is, meaning the source holds no order pair.
        return g.paymentPair()
    }
}
