/*
 * Declares a Retrofit endpoint that posts an order's finish location and returns the server's
 * finish info as a Result.
 */
package api.orders

import finishlocation.model.FinishLocationRequest
import finishlocation.model.FinishLocationOrderFinishInfoResponse as FinishLocationApiResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface OrderFinishLocationApi {

    /**
     * The orderId argument fills the path segment, and the request object becomes the JSON body.
     */
    @POST("api/v2/orders/{orderId}/finish-location")
    suspend fun finishLocation(
        @Path("orderId") orderId: String,
        @Body finishLocationRequest: FinishLocationRequest
    ): Result<FinishLocationApiResponse>
}
