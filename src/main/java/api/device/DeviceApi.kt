/*
 * Declares a Retrofit call that registers a device by POSTing a DeviceRequest.
 */
package api.device

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import request.DeviceRequest

interface DeviceApi{
    /**
     * A null sessionId leaves the session_id query parameter out of the request URL.
     */
    @POST("devices")
    suspend fun registerDevice(@Body body: DeviceRequest, @Query(value="session_id") sessionId: String?, @Query(value="version") apiVersion: Int): Result<Unit>
}
