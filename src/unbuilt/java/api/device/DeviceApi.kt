package api.device

import qr.a_2
import qr.o_2
import qr.t
import request.DeviceRequest

interface DeviceApi{
    /**
     * Registration returns no payload, so callers only see success or failure through the Result.
     */
    @o_2("devices")
    suspend fun registerDevice(@a_2 body: DeviceRequest, @t(value="session_id") sessionId: String, @t(value="version") apiVersion: Int): Result<Unit>
}
