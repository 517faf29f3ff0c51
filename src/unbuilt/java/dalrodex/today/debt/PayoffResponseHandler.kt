/*
 * Passes each BaseResponse it is called with to the held DebtViewModel's onSuccessAction,
 * unchanged.
 */
package dalrodex.today.debt

import dalrodex.today.api.response.BaseResponse

internal class PayoffResponseHandler(private val receiver: DebtViewModel) : (BaseResponse) -> Unit {
    override fun invoke(response: BaseResponse) {
        receiver.onSuccessAction(response)
    }
}
