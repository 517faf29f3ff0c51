/*
 * Retrofit interface that fetches a car's last photos by car id, returned as a Result.
 */
package app.photos.api

import photos.search.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface ApiService {

    @GET("/api/v3/car-last-photos/{car_id}")
    suspend fun getCarLastPhotos(@Path("car_id") carId: String): Result<ApiResponse>
}
