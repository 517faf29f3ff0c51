/*
 * Reads the possibly null payoffSuccess response from a DebtViewModel view state, as stored.
 */
package dalrodex.today.debt

import dalrodex.today.api.response.BaseResponse

internal object PayoffSuccessSelector : (DebtViewModel.ViewState) -> BaseResponse? {
    override fun invoke(state: DebtViewModel.ViewState): BaseResponse? = state.payoffSuccess
}
