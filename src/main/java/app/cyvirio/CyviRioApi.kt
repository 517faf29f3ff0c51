package app.cyvirio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.GET

/** The server's CyviRio calls; no file names the path or the answer: the plainest ones. */
interface CyviRioApi {
    @GET("api/v3/cyvirio/login_url")
    suspend fun getLoginUrl(): CyviRioLoginUrlResponse
}

@Serializable
class CyviRioLoginUrlResponse(@SerialName("url") val url: String)
