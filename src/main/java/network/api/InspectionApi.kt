/*
 * Declares the Retrofit calls of a car's pre-ride inspection; each is a suspend function whose
 * answer comes back wrapped in Result.
 */
package network.api

import network.model.BookingStepRequest
import network.model.DefectsResponse
import network.model.EquipmentRequest
import network.model.EquipmentResponse
import network.model.SendStepResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The car's inspection before a ride: its known defects, its equipment, and the booking's steps. */
interface InspectionApi {
    /**
     * The {car_id} segment of the path is filled from carId.
     */
    @GET("api/v2/cars/{car_id}/defects")
    suspend fun getDefects(@Path("car_id") carId: String): Result<DefectsResponse>

    @GET("api/v2/equipment")
    suspend fun getEquipment(): Result<EquipmentResponse>

    /**
     * order_id goes as a query parameter, and Retrofit leaves it out of the URL when orderId is
     * null.
     */
    @POST("api/v2/orders/step")
    suspend fun sendBookingStep(@Query("order_id") orderId: String?, @Body step: BookingStepRequest): Result<SendStepResponse>

    /**
     * Only success or failure matters here, as the answer has no body to read.
     */
    @POST("api/v2/equipment/missing")
    suspend fun sendMissingEquipment(@Body equipment: EquipmentRequest): Result<Unit>
}
