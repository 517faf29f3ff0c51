package app.finishlocation

import api.orders.OrderFinishLocationApi
import finishlocation.model.FinishLocationRequest
import finishlocation.model.FinishLocationOrderFinishInfoResponse as FinishLocationResponse

class FinishLocationRepositoryImpl(
    private val finishLocationService: OrderFinishLocationApi,
) : FinishLocationRepository {

    override suspend fun sendLocation(
        orderId: String,
        finishLocation: FinishLocationRequest
    ): Result<FinishLocationResponse> {
        // The order id goes to the call separately; the request is the body as the server reads it.
        // A failed call passes through unchanged.
        return finishLocationService.finishLocation(orderId, finishLocation)
    }
}
