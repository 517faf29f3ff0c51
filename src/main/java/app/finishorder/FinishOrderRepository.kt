/*
 * Declares how an order's check details are cached, observed as a state flow and cleared, and how
 * the finish-order call is sent.
 */
package app.finishorder

import app.order.OrderDetails
import carlocation.CarLocationResponse
import kotlinx.coroutines.flow.StateFlow
import dalrodex.today.api.response.FinishOrderResponse

interface FinishOrderRepository {

    fun saveOrderDetalization(
        orderDetalization: OrderDetails,
        carLocation: CarLocationResponse?,
        orderId: String?,
        isCarLocationAvailable: Boolean,
    )

    suspend fun getOrderDetalization(): OrderDetails?

    suspend fun cleanChecks()

    /**
     * Holds the last saved details paired with the car-location availability flag, or null when
     * nothing is saved.
     */
    val orderDetalizationFlow: StateFlow<Pair<OrderDetails?, Boolean>?>

    suspend fun finishOrder(
        orderId: String,
        lat: Double,
        lon: Double,
        withConfirm: Int,
        version: Int,
        fromWeldaRel: Boolean,
    ): FinishOrderResponse
}
