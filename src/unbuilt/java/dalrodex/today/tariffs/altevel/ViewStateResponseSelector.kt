/*
 * Reads the nullable apiResult of a BaseAlteVelViewModel view state and passes null through
 * unchanged.
 */
package dalrodex.today.tariffs.altevel

import dalrodex.today.api.response.ApiResult

internal object ViewStateResponseSelector : Function1<BaseAlteVelViewModel.ViewState, ApiResult?> {
    override fun invoke(viewState: BaseAlteVelViewModel.ViewState): ApiResult? {
        return viewState.apiResult
    }
}
