/*
 * Holds the insurance screen's state as an immutable ViewState that changes only through
 * dispatched actions, which reduce folds into a new copy. onViewCreated fetches the insurance
 * list. onClick fetches the list again so the chosen item's current flags can be checked before a
 * change is sent, then records the outcome as a CardsState. Results the screen reacts to once,
 * such as errors, are pushed to shared flows rather than kept in the state.
 */
package dalrodex.today.insurance.presentation

import domain.GetInsuranceUseCase
import mvi.ViewAction
import model.InsuranceItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.lifecycle.map
import base.BaseViewModel
import ui.CardsState
import usecase.ChangeInsuranceUseCase
import data.InsurancesResponse
import dalrodex.today.analyticsV2.domain.tracker.ErrorTracker
import dalrodex.today.api.errors.DalroDexException
import dalrodex.today.api.response.ApiResult

class InsuranceViewModel(
    private val getInsuranceUseCase: GetInsuranceUseCase,
    private val changeInsuranceUseCase: ChangeInsuranceUseCase
) : BaseViewModel<InsuranceViewModel.ViewState, InsuranceViewModel.InsuranceAction>(ViewState()) {

    data class ViewState(
        val isLoading: Boolean = true,
        val items: List<InsuranceItem> = listOf(),
        val insurance: CardsState ? = null
    ) : mvi.ViewState

    sealed class InsuranceAction : ViewAction {
        class LoadingAction(val isLoading: Boolean) : InsuranceAction()
        class ItemsLoadedAction(val items: List<InsuranceItem>) : InsuranceAction()
        class InsuranceSelectedAction(val insurance: CardsState) : InsuranceAction()
    }

    /**
     * Each event flow keeps its latest value for collectors that subscribe later. With replay 1
     * and DROP_OLDEST, tryEmit never fails: a new value replaces one that was never read.
     */
    val errorEvents = MutableSharedFlow<ApiResult>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val accessDeniedEvents = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val sessionExpiredEvents = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Null until a change succeeds; after that, it holds the id and enabled flag from the last
     * successful request.
     */
    val insurance = stateLiveData.map { it.insurance }
    val responseEvents = MutableSharedFlow<ApiResult>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun onViewCreated() = viewModelScope.launch {
        dispatch(InsuranceAction.LoadingAction(true))
        // The finally block clears loading once subscribe returns or throws; onLoadingError also
        // clears it when the fetch reports an error.
        try {
            getInsuranceUseCase.execute().subscribe(::onSuccessAction, ::onLoadingError)
        } catch (e: Exception) {
            handleError(e)
        } finally {
            dispatch(InsuranceAction.LoadingAction(false))
        }
    }

    fun onClick(insuranceId: String, isEnable: Boolean) = viewModelScope.launch {
        dispatch(InsuranceAction.LoadingAction(true))
        try {
            // Reloads the list so the required, debt and blocked flags checked in toggleInsurance
            // are current.
            getInsuranceUseCase.execute().subscribe({
                toggleInsurance(insuranceId, isEnable, it)
            }, ::handleInsuranceError)
        } catch (e: Exception) {
            handleError(e)
        } finally {
            dispatch(InsuranceAction.LoadingAction(false))
        }
    }

    /**
     * Each action replaces exactly one field, and copy keeps the others unchanged.
     */
    override fun reduce(viewAction: InsuranceAction): ViewState {
        return when (viewAction) {
            is InsuranceAction.LoadingAction -> {
                state.copy(
                    isLoading = viewAction.isLoading
                )
            }

            is InsuranceAction.ItemsLoadedAction -> {
                state.copy(
                    items = viewAction.items
                )
            }

            is InsuranceAction.InsuranceSelectedAction -> {
                state.copy(
                    insurance = viewAction.insurance
                )
            }
        }
    }

    /**
     * Enabling always proceeds. Disabling a required item is refused: hasDebt gives code -8,
     * otherwise isBlocked gives -9, otherwise -8, so a required item with both debt and a block
     * gives -8. The id match ignores case. When no item matches, the change is sent without the
     * check, because only a missing item makes the let yield null.
     */
    private fun toggleInsurance(insuranceId: String, isEnable: Boolean, insurancesResponse: InsurancesResponse) =
        insurancesResponse.items.firstOrNull { it.id.equals(insuranceId, ignoreCase = true) }?.let {
            if (!isEnable && it.isRequired) {
                handleInsuranceError(
                    when {
                        it.hasDebt -> DalroDexException(null, -8)
                        it.isBlocked -> DalroDexException(null, -9)
                        else -> DalroDexException(null, -8)
                    }
                )
            } else {
                changeInsurance(insuranceId, isEnable)
            }
        } ?: changeInsurance(insuranceId, isEnable)

    /**
     * A null result in the callback is ignored. On success the state records the requested id and
     * flag. A failed result goes to responseEvents unchanged and skips the -8/-9 routing.
     */
    private fun changeInsurance(insuranceId: String, isEnable: Boolean) {
        changeInsuranceUseCase.execute(
            ChangeInsuranceUseCase.Params(
                insuranceId,
                null,
                isEnable
            ){
                it?.let {
                    if (it.isSuccess) {
                        dispatch(
                            InsuranceAction.InsuranceSelectedAction(
                                CardsState(
                                    insuranceId, isEnable
                                )
                            )
                        )
                    } else {
                        responseEvents.tryEmit(it)
                    }
                }
            }
        )
    }

    private fun onSuccessAction(response: InsurancesResponse) {
        dispatch(InsuranceAction.ItemsLoadedAction(response.items))
    }

    /**
     * Does nothing for a null throwable; otherwise it always uses errorEvents, whatever the code.
     */
    private fun onLoadingError(throwable: Throwable?) =
        throwable?.let {
            errorEvents.tryEmit(ApiResult.fromThrowable(it))
            ErrorTracker.reportThrowable(it)
            dispatch(InsuranceAction.LoadingAction(false))
        }

    /**
     * Unlike onLoadingError, this lets codes -8 and -9 reach their own streams and reports nothing
     * to ErrorTracker.
     */
    private fun handleInsuranceError(throwable: Throwable?) =
        throwable?.let {
            handleBaseResponse(ApiResult.fromThrowable(throwable))
        }

    // Codes -8 and -9 have their own event streams; any other code goes to the generic error stream
    private fun handleBaseResponse(result: ApiResult) =
        when(result.code) {
            -8 ->
                sessionExpiredEvents.tryEmit(true)

            -9 ->
                accessDeniedEvents.tryEmit(true)

            else ->
                errorEvents.tryEmit(result)
        }
}
