package service

import responses.CityMarkerResponse
import responses.PinsResponse
import responses.ZoneDetailResponse
import responses.ZonesInfoResponse
import responses.ZonesResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The map's zones and parking pins that ZonesRepositoryImpl reads. No file names these paths or
 * query names: `api/v3/zones/...` are the plainest guesses.
 */
interface ZonesService {
    @GET("api/v3/zones/cities")
    suspend fun getCityMarkers(@Query("lat") latitude: Double, @Query("lon") longitude: Double): Result<List<CityMarkerResponse>>

    @GET("api/v3/zones/pins")
    suspend fun getPins(
        @Query("top_right_lon") topRightLongitude: Double,
        @Query("top_right_lat") topRightLatitude: Double,
        @Query("bottom_left_lon") bottomLeftLongitude: Double,
        @Query("bottom_left_lat") bottomLeftLatitude: Double,
    ): Result<PinsResponse>

    @GET("api/v3/zones")
    suspend fun getZonesInfo(
        @Query("top_right_lon") topRightLongitude: Double,
        @Query("top_right_lat") topRightLatitude: Double,
        @Query("bottom_left_lon") bottomLeftLongitude: Double,
        @Query("bottom_left_lat") bottomLeftLatitude: Double,
    ): Result<ZonesResponse>

    @GET("api/v3/zones/{city}/{version}")
    suspend fun getZoneDetail(@Path("version") version: String, @Path("city") city: String): Result<ZoneDetailResponse>

    @GET("api/v3/zones/info")
    suspend fun getZones(): Result<ZonesInfoResponse>
}
