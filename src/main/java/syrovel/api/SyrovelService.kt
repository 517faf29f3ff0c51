/*
 * Declares the bonus programme's calls as suspending Retrofit methods. Each one returns Result, so
 * a failure comes back as a value.
 */
package syrovel.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import syrovel.model.AcceptLoyaltyRequest
import syrovel.model.SyrovelAgreeResponse
import syrovel.model.SyrovelInfoResponse
import syrovel.model.SyrovelLoyaltyInfoResponse
import syrovel.model.SyrovelPaymentType
import syrovel.model.SyrovelSettingsRequest
import syrovel.model.SyrovelSettingsResponse
import syrovel.model.UpdateSyrovelBonusesStateRequest
import syrovel.model.UpdateSyrovelResponse

/**
 * The bonus programme's calls that SyrovelRepositoryImpl makes. No file names these paths or query
 * names: `api/v3/syrovel/...` are the plainest guesses.
 */
interface SyrovelService {
    @GET("api/v3/syrovel/info")
    suspend fun getSyrovelInfo(): Result<SyrovelInfoResponse>

    /**
     * Retrofit leaves out any query parameter passed as null. paymentType is sent as the string
     * that Retrofit's converters give for it, which is toString by default.
     */
    @GET("api/v3/syrovel/settings")
    suspend fun getSyrovelSettings(
        @Query("source") source: String?,
        @Query("source_id") sourceId: String?,
        @Query("offer_id") offerId: String?,
        @Query("payment_type") paymentType: SyrovelPaymentType?,
        @Query("tariff_package_id") tariffPackageId: String?,
    ): Result<SyrovelSettingsResponse>

    @GET("api/v3/syrovel/loyalty")
    suspend fun getSyrovelLoyaltyInfo(): Result<SyrovelLoyaltyInfoResponse>

    /**
     * Reads and writes of the settings share one path, told apart by GET and PUT.
     */
    @PUT("api/v3/syrovel/settings")
    suspend fun updateSyrovelSettings(@Body request: SyrovelSettingsRequest): Result<Unit>

    @POST("api/v3/syrovel/loyalty/accept")
    suspend fun acceptSyrovelLoyalty(@Body request: AcceptLoyaltyRequest): Result<Unit>

    /**
     * This call sends no body.
     */
    @POST("api/v3/syrovel/agree")
    suspend fun sendSyrovelAgree(): Result<SyrovelAgreeResponse>

    /**
     * Unlike the other calls that send a body, this one decodes a response body.
     */
    @PUT("api/v3/syrovel/bonuses")
    suspend fun updateSyrovelBonusesState(@Body request: UpdateSyrovelBonusesStateRequest): Result<UpdateSyrovelResponse>
}
