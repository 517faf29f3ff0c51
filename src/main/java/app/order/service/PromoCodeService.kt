package app.order.service

import app.order.request.RentSummaryDto
import order.response.OrderDetailsResponse
import order.response.ReceiptDto
import order.response.SelfieResponse
import order.response.StartBookingCarResponse
import order.response.StatusCarResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The rider's order calls that OrderRepositoryImpl makes (the session travels as the cookie the
 * network stack adds). No file names these paths: they follow the tree's `api/v2/orders/...`
 * calls and are the plainest guesses.
 */
internal interface PromoCodeService {
    @GET("api/v2/orders/current/details")
    suspend fun getCurrentOrderDetails(): Result<OrderDetailsResponse>

    @GET("api/v2/selfie")
    suspend fun getSelfie(@Query("lat") lat: Double, @Query("lon") lon: Double): Result<SelfieResponse>

    @POST("api/v2/orders/{order_id}/activate")
    suspend fun activateOrder(
        @Path("order_id") orderId: String,
        @Query("lat") latitude: Double?,
        @Query("lon") longitude: Double?,
    ): Result<Unit>

    @POST("api/v2/orders")
    suspend fun startBookingCar(@Body body: RentSummaryDto, @Query("version") version: Int): Result<StartBookingCarResponse>

    @GET("api/v2/status")
    suspend fun fetchStatus(@Query("lat") latitude: Double?, @Query("lon") longitude: Double?): Result<StatusCarResponse>

    @GET("api/v2/orders/current/fix-tariff")
    suspend fun getMelleVioOrderInfo(): Result<ReceiptDto>
}
