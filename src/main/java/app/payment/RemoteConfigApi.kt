/*
 * Retrofit calls for the SDK remote config and for a caller-supplied IP service URL.
 */
package app.payment

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url
import spay.sdk.data.dto.response.SPaySdkConfigDto

internal interface RemoteConfigApi {

    /**
     * Returning Response keeps non-2xx replies as values instead of thrown exceptions.
     */
    @GET("sdk-gateway/v1/remoteConfigAndroidv4")
    suspend fun fetchRemoteConfig(): Response<SPaySdkConfigDto>

    /**
     * Request IP
     * @return returns client IP
     */
    @GET
    suspend fun fetchIpServiceUrl(@Url ipServiceUrl: String): Response<String>
}
