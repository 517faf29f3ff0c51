package fenvelix.api

import app.fenvelix.network.FenvelixResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The user's fenvelix state before a booking; no file names the endpoint: `api/v3/user/fenvelix` is the plainest guess. */
interface UserApi {
    @GET("api/v3/user/fenvelix")
    suspend fun getFenvelix(
        @Query("user_id") userId: String,
        @Query("lat") carLatitude: Double?,
        @Query("lon") carLongitude: Double?,
    ): Result<FenvelixResponse>
}
