package auth.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import model.CountriesResult

/**
 * The session's sign-up step, the ID sign-in's parameters for a new sign-in, the ID sign-in code
 * sent with the user's position, the phone sign-in's countries, and the phone sign-in: the request
 * (by number or by a sign-in token), its confirmation by push, and the code check.
 */
internal interface AuthorizationApi {
    @GET("signup/step")
    suspend fun getAuthorization(
        @Query("version") version: Int,
        @Query("appcode") appCodes: List<String>,
    ): Result<SignUpResponse>

    @GET("auth/zaltafen")
    suspend fun getZaltaFenAuthData(
        @Query("version") version: Int,
        @Query("appcode") appCodes: List<String>,
    ): Result<ZaltaFenAuthResponse>

    @POST("auth/zaltafen")
    suspend fun sendAuthCode(
        @Body body: ZaltaFenAuthBody,
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double,
        @Query("version") version: Int,
    ): Result<SignUpResponse>

    @GET("countries")
    suspend fun getCountries(
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double,
    ): Result<CountriesResult>

    @POST("auth/sms")
    suspend fun sendSms(@Body body: SmsRequestBody, @Query("version") version: Int): Result<PhoneResponse>

    @POST("auth/token")
    suspend fun requestSmsByToken(@Body body: TokenRequestBody, @Query("version") version: Int): Result<PhoneResponse>

    @POST("auth/push")
    suspend fun sendPush(@Body body: PushRequestBody, @Query("version") version: Int): Result<PhoneResponse>

    @POST("auth/code")
    suspend fun sendCode(@Body body: SmsRequestBody, @Query("version") version: Int): Result<SignUpResponse>
}
