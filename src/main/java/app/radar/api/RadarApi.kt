/*
 * Retrofit endpoints for radar. They read a user's existing radar by user id, enable or disable it
 * with request bodies, and request an isochrone. Each call suspends and returns a Result; enable
 * and disable carry no response payload.
 */
package app.radar.api

import radar.network.model.DisableRadarRequest
import radar.network.model.EnableRadarRequest
import radar.network.model.ExistingRadarResponse
import radar.network.model.IsochroneRadarRequest
import radar.network.model.IsochroneRadarResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RadarApi {

    @GET("api/v3/radar/{user_id}")
    suspend fun getRadar(@Path("user_id") userId: String): Result<ExistingRadarResponse>

    @POST("api/v3/radar/enable")
    suspend fun enableRadar(@Body body: EnableRadarRequest): Result<Unit>

    @POST("api/v3/radar/disable")
    suspend fun disableRadar(@Body body: DisableRadarRequest): Result<Unit>

    @POST("api/v3/radar/isochrone")
    suspend fun requestIsochrone(@Body body: IsochroneRadarRequest): Result<IsochroneRadarResponse>
}
