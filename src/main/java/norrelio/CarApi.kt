package norrelio

import qr.GET
import qr.Path
import qr.Query
import yk.Result

/**
 * Plate lookup returns only a car id; full data needs getCarDetails.
 */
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
