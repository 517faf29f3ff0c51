/*
 * Abstracts sending an order's finish location, with a success or failure returned as a Result.
 */
package app.finishlocation

import app.finishlocation.model.FinishLocationRequest
import app.finishlocation.model.FinishLocationResponse

interface FinishLocationRepository {

    suspend fun sendLocation(orderId: String, finishLocation: FinishLocationRequest): Result<FinishLocationResponse>
}
