/*
 * Retrofit GET to /geo/search that sends the address text and latitude and longitude as query
 * parameters, returning the search response wrapped in Result.
 */
package data.geo

import app.address2.AddressSearchResponse as GeoSearchResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface GeoSearchApi {
    @GET("/geo/search")
    suspend fun searchAddress(
        @Query("address") address: String,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double
    ): Result<GeoSearchResponse>

}
