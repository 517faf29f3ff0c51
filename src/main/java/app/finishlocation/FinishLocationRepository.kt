package app.finishlocation

import finishlocation.model.FinishLocationRequest
import finishlocation.model.FinishLocationOrderFinishInfoResponse as FinishLocationResponse

interface FinishLocationRepository {

    /**
     * Returns a Result instead of throwing, so network failures reach callers as values.
     */
    suspend fun sendLocation(orderId: String, finishLocation: FinishLocationRequest): Result<FinishLocationResponse>
}
