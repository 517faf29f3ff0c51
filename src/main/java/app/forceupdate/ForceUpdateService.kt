/*
 * Describes the version-check GET request, from which Retrofit generates the network
 * implementation.
 */
package app.forceupdate

import retrofit2.http.GET

interface ForceUpdateService {

    @GET("api/v3/devices/check_version")
    suspend fun checkVersion(): Result<ForceUpdateUrlResponse>
}
