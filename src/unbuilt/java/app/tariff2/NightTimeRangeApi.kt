package app.tariff2

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit.Response
import tariffmodel.NightTimeRange

interface NightTimeRangeApi {

    /**
     * Suspends until the call completes; the raw Response is returned so callers can check the
     * HTTP status before reading the body.
     */
    @GET("/api/v2/tarification/night-time-range")
    suspend fun fetchNightTimeRange(
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double
    ): Response<NightTimeRange>
}
