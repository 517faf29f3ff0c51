package api

import config.network.model.ConfigKeyType
import config.network.model.ConfigResponse
import config.network.model.InitialConfigResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Remote config endpoints; the sections asked for go in the body by their wire names.
 */
interface ConfigService {

    @POST("api/v3/configs")
    suspend fun getConfig(
        @Header("session-id") sessionId: String,
        @Body keys: List<@JvmSuppressWildcards ConfigKeyType>,
    ): Result<ConfigResponse>

    @GET("api/v3/configs/initial")
    suspend fun getInitialConfig(): Result<InitialConfigResponse>
}
