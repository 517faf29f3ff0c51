/*
 * Declares a Retrofit call that posts a finish request for one order and sends coordinates, a
 * confirm flag and a version as query values.
 */
package app.api.order

import app.finishorder.FinishOrderRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import dalrodex.today.api.response.FinishOrderResponse

interface OrderFinishApi {

    /**
     * The order id fills the path segment, and only FinishOrderRequest is sent as the body.
     */
    @POST("api/v2/orders/{order_id}/finish")
    suspend fun finishOrder(
        @Path("order_id") orderId: String,
        @Body body: FinishOrderRequest,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("with_confirm") withConfirm: Int,
        @Query("version") version: Int,
    ): FinishOrderResponse
}
