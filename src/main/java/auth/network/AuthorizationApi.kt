package auth.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import model.CountriesResult

/**
 * The session's sign-up step, the ID sign-in's parameters for a new sign-in, the ID sign-in code
 * sent with the user's position, and the phone sign-in's countries.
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
    ): Result<ZaltaFenAuthResponse>

    @GET("countries")
    suspend fun getCountries(
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double,
    ): Result<CountriesResult>
}
