/*
 * Loads a gas request together with its details and exposes the combined result as
 * RequestViewState. loadGasRequest uses fetchGasRequest to choose the request endpoint and pairs
 * it with fetchDetails. Loading, success and error each reach the state as a dispatched action
 * that reduce folds in.
 */
package dalrodex.today.gas.presentation

import Mh.k_2
import lr.d_2
import mvi.ViewAction
import mvi.ViewState
import network.WebApi
import viewmodel.BaseViewModel
import dalrodex.today.gas.data.GasDetailsResponse
import dalrodex.today.gas.data.GasRequestResponse
import dalrodex.today.gas.data.RefuelAndDetailsResponse

class GasRequestViewModel(
    private val webApi: WebApi
) :
    BaseViewModel<GasRequestViewModel.RequestViewState, GasRequestViewModel.RequestViewAction>(RequestViewState()) {

    sealed class RequestViewAction : ViewAction {
        class RequestLoadingAction(val loading: Boolean) : RequestViewAction()
        class RequestSuccessAction(val successResponse: RefuelAndDetailsResponse) : RequestViewAction()
        class RequestErrorAction(val error: Throwable) : RequestViewAction()
    }

    /**
     * The state starts with loading true and nothing else set. Because reduce clears the fields an
     * action does not carry, at most one of successResponse and error is non-null at any time.
     */
    data class RequestViewState(
        val loading: Boolean = true,
        val successResponse: RefuelAndDetailsResponse? = null,
        val error: Throwable? = null
    ) : ViewState {
        override fun toString() = "ViewState(isLoading=$loading, successResponse=$successResponse, error=$error)"
    }

    // Every action sets all fields; the ones it does not carry are cleared.
    override fun reduce(viewAction: RequestViewAction): RequestViewState = when (viewAction) {
        is RequestViewAction.RequestLoadingAction -> state().copy(loading = viewAction.loading, successResponse = null, error = null)
        is RequestViewAction.RequestSuccessAction -> state().copy(successResponse = viewAction.successResponse, loading = false, error = null)
        is RequestViewAction.RequestErrorAction -> state().copy(error = viewAction.error, loading = false, successResponse = null)
    }

    /**
     * Only an explicit true selects fetchExisting. Both false and null fall through to fetchNew.
     */
    private fun fetchGasRequest(isGasRequestExists: Boolean?): k_2<GasRequestResponse> =
        if (isGasRequestExists == true) {
            webApi.service().fetchExisting()
        } else {
            webApi.service().fetchNew()
        }

    private fun onDataLoadError(error: Throwable) {
        dispatch(RequestViewAction.RequestErrorAction(error))
    }

    /**
     * A loading action also clears successResponse and error. If this runs after onSuccess or
     * onDataLoadError, the view loses that result, so the result survives only when its own
     * dispatch comes last.
     */
    private fun hideLoading() {
        dispatch(RequestViewAction.RequestLoadingAction(loading = false))
    }

    private fun showLoading() {
        dispatch(RequestViewAction.RequestLoadingAction(loading = true))
    }

    private fun onSuccess(response: RefuelAndDetailsResponse) {
        dispatch(RequestViewAction.RequestSuccessAction(response))
    }

    /**
     * The lambda receives one GasRequestResponse and one GasDetailsResponse and merges them with
     * RefuelAndDetailsResponse.combine. That merged value is the only kind of response onSuccess
     * receives.
     */
    fun loadGasRequest(isGasRequestExists: Boolean?) {
        d_2.e(
            subscriptions(),
            k_2.n0(fetchGasRequest(isGasRequestExists), webApi.service().fetchDetails(),
                { t1: GasRequestResponse, t2: GasDetailsResponse ->
                    RefuelAndDetailsResponse.combine(t1, t2)
                })
                .g0(Ei.a_2.b())
                .Q(Oh.a_2.a())
                .y { showLoading() }
                .u { hideLoading() }
                .z { hideLoading() }
                .d0(::onSuccess, ::onDataLoadError)
        )
    }
}
