package tariff.network

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import tariff.network.model.TariffPackagesResponse

/** The tariffs a car is offered at, seen from the user's position (null coordinates are left out). */
internal interface TariffService {
    @GET("api/v2/cars/{id}/tariff-packages")
    suspend fun getTariffs(
        @Path("id") carId: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
    ): Result<TariffPackagesResponse>
}
