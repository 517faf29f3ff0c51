/*
 * Keeps the screen state for cancelling a refuel: cancelGas sends a status change through the web
 * API, and each outcome becomes an action passed to dispatch. Errors also flow through reduce into
 * ViewState.error, so one state stream carries loading, result and failure.
 */
package dalrodex.today.gas.presentation

import base.BaseViewModel
import mvi.BaseViewState
import mvi.ViewAction
import network.WebApi
import dalrodex.today.api.response.BaseResponse
import dalrodex.today.gas.data.RefuelStatus
import dalrodex.today.gas.data.StatusRequest

internal class GasCancelViewModel(
    private val webApi: WebApi,
) : BaseViewModel<GasCancelViewModel.ViewState, GasCancelViewModel.GasCancelViewAction>(
    initialViewState = GasCancelViewModel.ViewState()
) {

    /**
     * isLoading has three values: true or false from the loading actions, and null once an error
     * or success action has been reduced.
     */
    data class ViewState(
        val isLoading: Boolean? = null,
        val isSuccessLoading: Boolean? = null,
        val error: Throwable? = null,
    ) : BaseViewState

    sealed class GasCancelViewAction : ViewAction {
        class GasCancelLoadingAction(val isLoading: Boolean) : GasCancelViewAction()
        class GasCancelErrorAction(val error: Throwable) : GasCancelViewAction()
        class GasCancelSuccessAction(val isSuccessLoading: Boolean) : GasCancelViewAction()
    }

    /**
     * The error stays in state until a loading or success action clears it.
     */
    private fun onDataLoadError(error: Throwable) {
        dispatch(GasCancelViewAction.GasCancelErrorAction(error))
    }

    private fun hideLoading() {
        dispatch(GasCancelViewAction.GasCancelLoadingAction(false))
    }

    private fun showLoading() {
        dispatch(GasCancelViewAction.GasCancelLoadingAction(true))
    }

    private fun onSuccess(response: BaseResponse) {
        dispatch(GasCancelViewAction.GasCancelSuccessAction(isSuccessLoading = response.isSuccess()))
    }

    /**
     * Each branch sets all three fields, so the state depends only on the latest action. For
     * example, a successful response gives isLoading null, isSuccessLoading true and error null.
     */
    override fun reduce(viewAction: GasCancelViewAction): ViewState {
        return when (viewAction) {
            is GasCancelViewAction.GasCancelErrorAction -> currentState().copy(
                isLoading = null,
                isSuccessLoading = null,
                error = viewAction.error
            )

            is GasCancelViewAction.GasCancelLoadingAction -> currentState().copy(
                isLoading = viewAction.isLoading,
                isSuccessLoading = null,
                error = null
            )

            is GasCancelViewAction.GasCancelSuccessAction -> currentState().copy(
                isLoading = null,
                isSuccessLoading = viewAction.isSuccessLoading,
                error = null
            )
        }
    }


    /**
     * showLoading goes to y, hideLoading goes to both u and z, and d0 gets onSuccess for the
     * response and onDataLoadError for failures.
     */
    fun cancelGas(body: RefuelStatus) {
        lr.d_2.e(
            this.disposables(),
            webApi.getApiService()
                .changeRefuelStatus(StatusRequest(body))
                .g0(Ei.a_2.b())
                .Q(Oh.a_2.a())
                .y { showLoading() }
                .u { hideLoading() }
                .z { hideLoading() }
                .d0(
                    { onSuccess(it) },
                    { e ->
                        onDataLoadError(e)
                    },
                )
        )

    }
}
