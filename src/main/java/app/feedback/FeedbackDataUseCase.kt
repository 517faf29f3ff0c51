package app.feedback

import app.finishorder.FinishOrderRepository
import app.order.OrderDetails

class FeedbackDataUseCase(private val repository: FinishOrderRepository) {
    /** The order details from the finish order repository. */
    suspend fun getOrderDetalization(): OrderDetails? {
        return repository.getOrderDetalization()
    }
}
