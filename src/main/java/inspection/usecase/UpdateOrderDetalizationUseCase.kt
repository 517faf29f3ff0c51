/*
 * Saves order details through the finish-order repository after adding the details' bottom text as
 * a final row with no left value.
 */
package inspection.usecase

import app.finishorder.FinishOrderRepository
import app.order.DetailsRow
import app.order.OrderDetails
import carlocation.CarLocationResponse

class UpdateOrderDetalizationUseCase (private val repository: FinishOrderRepository) {
    // Appends the bottom text as an extra row
    private fun OrderDetails.withBottomTextRow() = copy(
        rows = getRows() + DetailsRow(
            left = null,
            right = getBottomText()
        )
    )

    fun invoke(
        orderDetalization: OrderDetails,
        carLocation: CarLocationResponse?,
        orderId: String?,
        isCarLocationAvailable: Boolean
    ) {
        // Car location, order id and the availability flag pass through unchanged; only the
        // details are altered, and as a copy.
        repository.saveOrderDetalization(
            orderDetalization.withBottomTextRow(),
            carLocation,
            orderId,
            isCarLocationAvailable
        )
    }
}
