package app.feedback

import app.finishorder.FinishOrderRepository
import app.order.OrderDetails

class FeedbackDataUseCase(private val repository: FinishOrderRepository) {
    /**
     * Despite the name, returns order details from the finish order repository.
     */
    suspend fun getFeedbackConfig(): OrderDetails? {
        return repository.getOrderDetalization()
    }
}
