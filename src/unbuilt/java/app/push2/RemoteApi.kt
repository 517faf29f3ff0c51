package app.push2

import qr.o_2
import dalrodex.today.api.response.BaseResponse

interface RemoteApi {

    /**
     * Takes no arguments; the only request detail given here is the relative path.
     */
    @o_2("order/error")
    suspend fun sendError(): BaseResponse
}
