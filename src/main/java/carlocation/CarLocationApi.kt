package carlocation

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CarLocationApi {

    /**
     * The relative path resolves under the base URL's path.
     */
    @POST("api/v2/orders/{orderId}/finish-location")
    suspend fun postFinishLocation(@Path("orderId") orderId: String, @Body carLocationBody: Feature)

    /**
     * The leading slash makes Retrofit resolve this from the host root, not under the base URL's
     * path.
     */
    @GET("/api/v2/orders/{orderId}/finish-location-available")
    suspend fun getFinishLocationAvailable(@Path("orderId") orderId: String): CarLocationResponse
}
