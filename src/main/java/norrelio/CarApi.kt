/*
 * Retrofit endpoints for car data: a plate number resolves to a car id, which then fetches that
 * car's details.
 */
package norrelio

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import kotlin.Result

internal interface CarApi {
    @GET("/api/v1/car/info")
    suspend fun getCarInfo(
        @Query("number") number: String
    ): Result<GetCarByPlateResponse>

    @GET("api/v3/cars/{carId}")
    suspend fun getCarDetails(
        @Path("carId") carId: String
    ): Result<CarDetailsResponse>
}
