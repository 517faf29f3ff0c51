package network.profile

import network.profile.model.BonusBalanceResponse
import network.profile.model.DeleteUserMessageResponse
import network.profile.model.UserProfileResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The signed-in user's profile calls (the session travels as the cookie the network stack adds).
 * The tree names none of these paths: they are the plainest guesses.
 */
interface UserProfileService {
    @GET("api/v3/user/bonus-balance")
    suspend fun getBonusBalance(): Result<BonusBalanceResponse>

    @GET("api/v3/user/profile")
    suspend fun getProfile(): Result<UserProfileResponse>

    @POST("api/v3/user/logout")
    suspend fun logoutAccount(): Result<Unit>

    @DELETE("api/v3/user")
    suspend fun deleteAccount(): Result<DeleteUserMessageResponse>

    @POST("api/v3/user/restore")
    suspend fun restoreAccount(): Result<Unit>

    @GET("api/v3/user/balance")
    suspend fun getBalance(): Result<BonusBalanceResponse>
}
