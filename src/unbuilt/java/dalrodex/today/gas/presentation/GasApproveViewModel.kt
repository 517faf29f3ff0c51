/*
 * Keeps the screen state for approving a refuel: onViewCreated loads refuel items through the use
 * case, and approveGas sends a status change through the web API. Results become actions passed to
 * dispatch, and reduce maps each action to a new ViewState. Failures bypass reduce and land in
 * errorState, so a screen must watch both.
 */
package dalrodex.today.gas.presentation

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mvi.BaseViewState
import mvi.ViewAction
import network.WebApi
import refuel.RefuelItem
import usecase.GetMapTypeUseCase
import dalrodex.today.api.response.BaseResponse
import dalrodex.today.gas.data.RefuelStatus
import dalrodex.today.gas.data.StatusRequest

internal class GasApproveViewModel constructor(
    private val refuelInfoUseCase: GetMapTypeUseCase,
    private val webApi: WebApi
) : BaseViewModel<GasApproveViewModel.ViewState, GasApproveViewModel.GasApproveViewAction>(
    initialViewState = GasApproveViewModel.ViewState()
) {

    /**
     * Holds the last failure from loading or approving; it is null until the first one and is
     * never reset here.
     */
    val errorState = MutableStateFlow<Throwable?>(null)

    data class ViewState(
        val isLoading: Boolean = false,
        val isSuccessLoading: Boolean? = null,
        val items: List<RefuelItem>? = null,
    ) : BaseViewState

    sealed class GasApproveViewAction : ViewAction {
        class GasApproveItemsAction(val items: List<RefuelItem>) : GasApproveViewAction()
        class GasApproveLoadingAction(val isLoading: Boolean) : GasApproveViewAction()
        class GasApproveSuccessAction(val isSuccessLoading: Boolean) : GasApproveViewAction()
    }

    private fun onSubscriptions(response: BaseResponse) {
        dispatch(GasApproveViewAction.GasApproveSuccessAction(response.isSuccess()))
    }

    private fun onDataLoadError(error: Throwable) {
        errorState.value = error
    }

    private fun showLoading() {
        dispatch(GasApproveViewAction.GasApproveLoadingAction(true))
    }

    private fun hideLoading() {
        dispatch(GasApproveViewAction.GasApproveLoadingAction(false))
    }

    /**
     * Any Exception from the use case is caught, so when loading fails no items action is
     * dispatched.
     */
    fun onViewCreated() = viewModelScope.launch {
        try {
            val res = refuelInfoUseCase.invoke()
            dispatch(GasApproveViewAction.GasApproveItemsAction(items = res.items))
        } catch (e: Exception) {
            // fillInStackTrace records the current stack into e and returns e itself, so
            // errorState receives the same exception object.
            onDataLoadError(e.fillInStackTrace())
        }
    }

    /**
     * showLoading goes to y, hideLoading goes to both u and z, and d0 gets the response handler
     * and the error handler.
     */
    fun approveGas(body: RefuelStatus) {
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
                    { onSubscriptions(it) },
                    { e ->
                        onDataLoadError(e)
                    },
                )
        )
    }

    /**
     * Each branch sets all three fields, so the result depends only on the action. Loading and
     * success actions set items to null, so after an approve the list reads null.
     */
    override fun reduce(viewAction: GasApproveViewAction): ViewState {
        return when (viewAction) {
            is GasApproveViewAction.GasApproveItemsAction -> currentState().copy(
                items = viewAction.items,
                isSuccessLoading = null,
                isLoading = false
            )

            is GasApproveViewAction.GasApproveLoadingAction -> currentState().copy(
                isLoading = viewAction.isLoading,
                items = null,
                isSuccessLoading = null
            )

            is GasApproveViewAction.GasApproveSuccessAction -> currentState().copy(
                isLoading = false,
                items = null,
                isSuccessLoading = viewAction.isSuccessLoading
            )
        }
    }
}
