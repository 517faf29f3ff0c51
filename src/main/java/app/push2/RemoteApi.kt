/*
 * Retrofit interface whose suspending sendError posts with no body to order/error and returns the
 * parsed BaseResponse.
 */
package app.push2

import retrofit2.http.POST
import dalrodex.today.api.response.BaseResponse

interface RemoteApi {

    @POST("order/error")
    suspend fun sendError(): BaseResponse
}
