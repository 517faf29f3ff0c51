package api

import favoritelocation.network.model.FavoriteLocationBannerDto
import favoritelocation.network.model.FavoriteLocationBodyDto
import favoritelocation.network.model.FavoriteLocationsResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The favourite-places endpoints that [favoritelocation.repository.FavoriteLocationRepositoryImpl] calls. No file
 * names their paths: these are the plainest guesses (the list, the older one-place list, one place by id, the
 * banner of the address search).
 */
interface FavoriteLocationApi {
    @GET("api/v2/favorite_locations")
    suspend fun getFavoriteLocations(): Result<FavoriteLocationsResponse>

    @GET("api/v1/favorite_locations")
    suspend fun getOldFavoriteLocations(): Result<FavoriteLocationsResponse>

    @PUT("api/v2/favorite_locations/{id}")
    suspend fun updateFavoriteLocation(@Path("id") id: String, @Body body: FavoriteLocationBodyDto): Result<Unit>

    @POST("api/v2/favorite_locations")
    suspend fun createFavoriteLocation(@Body body: FavoriteLocationBodyDto): Result<Unit>

    @GET("api/v2/favorite_locations/banner")
    suspend fun getFavoriteLocationBanner(): Result<FavoriteLocationBannerDto>

    @DELETE("api/v2/favorite_locations/banner")
    suspend fun hideFavoriteLocationBanner(): Result<Unit>
}
