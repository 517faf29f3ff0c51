package api

import app.aldenex.AldeNexResponse
import app.aldenex.DrivingDetailsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The server's trip history, a page at a time, and one trip's details. No file names the paths: the plainest ones. */
interface AldeNexService {
    @GET("api/v2/orders/history")
    suspend fun fetchHistory(@Query("page") page: Int, @Query("page_size") pageSize: Int): Result<AldeNexResponse>

    @GET("api/v2/orders/{order_id}/details")
    suspend fun getDrivingDetails(@Path("order_id") orderId: String): Result<DrivingDetailsResponse>
}
