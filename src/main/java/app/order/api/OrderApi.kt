/*
 * Retrofit endpoint that fetches an order's details by id, sending version 23 unless the caller
 * passes another.
 */
package app.order.api

import app.order.Order
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderApi {

    @GET("order/{id}/details")
    suspend fun getDetailOrder(
        @Path("id") orderId: String,
        @Query("version") version: Int = 23
    ): Order
}
