package app.b2b.repository

import app.b2b.B2bInfo
import b2b.B2bLandingDto
import retrofit2.http.GET

/**
 * The business account service. The tree names no paths for it: these are guesses beside the
 * app's other `api/v3` calls.
 */
interface B2bApi {

    @GET("api/v3/b2b/info")
    suspend fun getB2bInfo(): Result<B2bInfo>

    @GET("api/v3/b2b/landing")
    suspend fun getB2bLanding(): Result<B2bLandingDto>
}
