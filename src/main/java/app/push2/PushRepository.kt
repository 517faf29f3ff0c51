/*
 * Declares one suspending call that sends an error report and returns a BaseResponse.
 */
package app.push2

import dalrodex.today.api.response.BaseResponse

interface PushRepository {

    suspend fun sendError(): BaseResponse

}
