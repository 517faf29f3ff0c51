/*
 * Declares the Retrofit calls for the loyalty data. Each call suspends and returns a Kotlin Result
 * that wraps the decoded response.
 */
package loyalty.datasource

import app.loyalty3.BonusUsageRequest
import app.loyalty3.BonusUsageResponse
import app.loyalty3.LoyaltyInfoResponse
import app.loyalty3.LoyaltyResponse
import app.loyalty3.LoyaltyUpdateInfoResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * The loyalty programme's server calls that LoyaltyRepositoryImpl makes. No file names these paths:
 * `api/v3/loyalty/...` are the plainest guesses.
 */
interface LoyaltyDataSource {
    @GET("api/v3/loyalty/info")
    suspend fun getLoyaltyInfo(): Result<LoyaltyInfoResponse>

    @GET("api/v3/loyalty/update-info")
    suspend fun getLoyaltyUpdateInfo(): Result<LoyaltyUpdateInfoResponse>

    /**
     * A POST with no body whose reply carries no data, so only success or failure counts.
     */
    @POST("api/v3/loyalty/prime/update")
    suspend fun triggerPrimeUpdate(): Result<Unit>

    @GET("api/v3/loyalty")
    suspend fun getLoyaltyInformation(): Result<LoyaltyResponse>

    /**
     * The only call with a request body; the request is converted by whatever converter Retrofit
     * is built with.
     */
    @PUT("api/v3/loyalty/bonuses-usage")
    suspend fun setBonusesUsage(@Body request: BonusUsageRequest): Result<BonusUsageResponse>
}
