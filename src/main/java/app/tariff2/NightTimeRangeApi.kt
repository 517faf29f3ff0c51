package app.tariff2

import retrofit2.http.GET
import retrofit2.http.Query
import kotlin.Result
import tariffmodel.NightTimeRange

interface NightTimeRangeApi {

    /**
     * Suspends until the call completes; a failed call comes back as a failed Result.
     */
    @GET("/api/v2/tarification/night-time-range")
    suspend fun fetchNightTimeRange(
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double
    ): Result<NightTimeRange>
}
