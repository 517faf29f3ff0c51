/*
 * Sends one request through webApi and reports the outcome to the view along two routes. Loading
 * and success flags are dispatched as actions that reduce folds into QrViewState. Failures skip
 * that state: errorHandler converts them and the result is written to errorState.
 */
package dalrodex.today.gas.presentation

import errors.ErrorHandler
import ik.N_2
import ik.x
import lr.d_2
import mvi.ViewAction
import mvi.ViewState
import network.WebApi
import viewmodel.BaseViewModel
import dalrodex.today.api.response.BaseResponse
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.gas.data.CodeRequest
import dalrodex.today.gas.data.RefuelStatus
import dalrodex.today.gas.data.StatusRequest

class GasQrViewModel(
    private val errorHandler: ErrorHandler,
    private val webApi: WebApi
) :
    BaseViewModel<GasQrViewModel.QrViewState, GasQrViewModel.QrViewAction>(QrViewState()) {

    sealed class QrViewAction : ViewAction {
        class QrLoadingAction(val loading: Boolean) : QrViewAction()
        class QrSuccessAction(val successLoading: Boolean) : QrViewAction()
    }

    /**
     * The view starts out loading, because loading defaults to true and successLoading to null.
     */
    data class QrViewState(
        val loading: Boolean? = true,
        val successLoading: Boolean? = null
    ) : ViewState {
        override fun toString() = "ViewState(isLoading=$loading, isSuccessLoading=$successLoading)"
    }

    // Every action sets both fields; the one it does not carry is cleared.
    override fun reduce(viewAction: QrViewAction): QrViewState = when (viewAction) {
        is QrViewAction.QrLoadingAction -> state().copy(loading = viewAction.loading, successLoading = null)
        is QrViewAction.QrSuccessAction -> state().copy(loading = null, successLoading = viewAction.successLoading)
    }

    /**
     * Starts out holding null and is written only by onDataLoadError. A later success never resets
     * it.
     */
    val errorState: x<ErrorResponse?> = N_2.a(null)

    private fun showLoading() {
        dispatch(QrViewAction.QrLoadingAction(loading = true))
    }

    /**
     * The response's isSuccess flag becomes successLoading, and reduce then sets loading to null
     * rather than false.
     */
    private fun onSuccess(response: BaseResponse) {
        dispatch(QrViewAction.QrSuccessAction(successLoading = response.isSuccess))
    }

    private fun onDataLoadError(error: Throwable) {
        // This does not dispatch, so QrViewState keeps whatever the loading lambdas last put
        // there.
        errorState.setValue(errorHandler.toResponse(error))
    }

    /**
     * reduce clears successLoading on every loading action. If this runs after onSuccess, the
     * success flag is erased, so it stays set only if onSuccess dispatches last.
     */
    private fun hideLoading() {
        dispatch(QrViewAction.QrLoadingAction(loading = false))
    }

    fun submitCode(code: String) {
        d_2.e(
            subscriptions(),
            webApi.service().submitCode(CodeRequest(code))
                .g0(Ei.a_2.b())
                .Q(Oh.a_2.a())
                .y { showLoading() }
                .u { hideLoading() }
                .z { hideLoading() }
                .d0(::onSuccess, ::onDataLoadError)
        )
    }

    /**
     * This is the same chain as submitCode. Only the request differs: a StatusRequest carrying
     * RefuelStatus.BILL_RECEIVED.
     */
    fun submitBillReceived() {
        d_2.e(
            subscriptions(),
            webApi.service().sendStatus(StatusRequest(RefuelStatus.BILL_RECEIVED))
                .g0(Ei.a_2.b())
                .Q(Oh.a_2.a())
                .y { showLoading() }
                .u { hideLoading() }
                .z { hideLoading() }
                .d0(::onSuccess, ::onDataLoadError)
        )
    }
}
