package app.push2

import retrofit2.http.POST as o_2
import dalrodex.today.api.response.BaseResponse

interface RemoteApi {

    /**
     * Takes no arguments; the only request detail given here is the relative path.
     */
    @o_2("order/error")
    suspend fun sendError(): BaseResponse
}
