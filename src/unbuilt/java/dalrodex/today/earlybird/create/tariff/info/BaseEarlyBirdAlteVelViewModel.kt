/*
 * Keeps one immutable screen state for a tariff and insurance screen and exposes parts of it as
 * LiveData. Each public operation posts ViewAction objects around a car tariff request, a cached
 * insurance lookup or an insurance change, and reduce turns each action into a copy of the current
 * state with one field replaced. Loading is set true before each request and set back to false in
 * every callback and catch branch, so the indicator follows each call.
 */
package dalrodex.today.earlybird.create.tariff.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import carinfo.CarInfoResponse
import cars.CarsUseCase
import common.select
import insurance.ChangeInsuranceUseCase
import insurance.GetCachedUserInsurancesUseCase
import insurancedata.BeforeOrderInsurance
import insurancedata.UserInsurancesResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import dalrodex.today.api.response.ApiResult

class BaseEarlyBirdAlteVelViewModel(
    private val changeInsuranceUseCase: ChangeInsuranceUseCase,
    private val carsUseCase: CarsUseCase,
    private val getCachedUserInsurancesUseCase: GetCachedUserInsurancesUseCase
) : BaseViewModel<ViewState, ViewAction>(ViewState()) {

    /**
     * Each of these properties uses select to follow a single field of viewState, so observers see
     * only that field.
     */
    val isLoading: LiveData<Boolean> = viewState.select { it.isLoading }
    val successResult: LiveData<ApiResult?> = viewState.select { it.successResult }
    val error: LiveData<String?> = viewState.select { it.error }

    val tariffResponse: LiveData<CarInfoResponse.CarInfoItem?> = viewState.select { it.tariffResponse }

    val beforeOrderInsurancesList: LiveData<List<BeforeOrderInsurance>?> = viewState.select { it.beforeOrderInsurances }

    val isEmptyInsurances: LiveData<Boolean> = viewState.select { it.isEmptyInsurancesList }

    /**
     * Returns the launched Job at once; the tariff result arrives later through the subscribe
     * callbacks, not through the Job.
     */
    fun onUpdateTariffs(): Job {
        return viewModelScope.launch {
            try {
                postViewAction(ViewAction.LoadingShown(true))
                // The first callback handles a delivered tariff item and the second handles a
                // reported error; the surrounding catch only covers exceptions thrown while
                // calling execute or subscribe themselves.
                carsUseCase.execute().subscribe(
                    { tariffResponse ->
                        postViewAction(ViewAction.LoadingShown(false))
                        postViewAction(ViewAction.TariffResponseShown(tariffResponse))
                    },
                    { error ->
                        postViewAction(ViewAction.LoadingShown(false))
                        handleError(error)
                    }
                )
            } catch (ex: Exception) {
                postViewAction(ViewAction.LoadingShown(false))
                handleError(ex)
            }
        }
    }

    fun getBeforeOrderInsurances(): Job {
        return viewModelScope.launch {
            postViewAction(ViewAction.LoadingShown(true))

            // Passes null as the parameter. A null response or a null beforeOrderInsurances posts
            // EmptyInsurancesResult(true); a non-null empty list is posted as
            // BeforeOrderInsurancesLoaded, so isEmptyInsurancesList is left unchanged for it.
            getCachedUserInsurancesUseCase.execute(null) { response: UserInsurancesResponse? ->
                postViewAction(ViewAction.LoadingShown(false))
                if (response?.beforeOrderInsurances != null) {
                    postViewAction(ViewAction.BeforeOrderInsurancesLoaded(response.beforeOrderInsurances))
                } else {
                    postViewAction(ViewAction.EmptyInsurancesResult(true))
                }
            }
        }
    }

    /**
     * Each action changes exactly one field by copying the current state. For example, with
     * isLoading true and error "x", LoadingShown(false) gives isLoading false and keeps error "x",
     * so an old error stays until another ErrorShown replaces it.
     */
    override fun reduce(action: ViewAction): ViewState {
        return when (action) {
            is ViewAction.EmptyInsurancesResult -> {
                state().copy(
                    isEmptyInsurancesList = action.isEmptyInsurancesList
                )
            }
            is ViewAction.LoadingShown -> {
                state().copy(isLoading = action.isLoading)
            }
            is ViewAction.SuccessShown -> {
                state().copy(successResult = action.successResult)
            }
            is ViewAction.ErrorShown -> {
                state().copy(error = action.error)
            }

            is ViewAction.TariffResponseShown -> {
                state().copy(tariffResponse = action.tariffResponse)
            }
            is ViewAction.BeforeOrderInsurancesLoaded -> {
                state().copy(beforeOrderInsurances = action.beforeOrderInsurances)
            }
        }
    }

    /**
     * Sealed, so the when in reduce must cover every subclass; a new action needs a matching
     * branch there.
     */
    sealed class ViewAction : mvi.ViewAction {
        class LoadingShown(val isLoading: Boolean) : ViewAction()
        class SuccessShown(val successResult: ApiResult) : ViewAction()
        class TariffResponseShown(val tariffResponse: CarInfoResponse.CarInfoItem) : ViewAction()
        class BeforeOrderInsurancesLoaded(val beforeOrderInsurances: List<BeforeOrderInsurance>) : ViewAction()

        class EmptyInsurancesResult(val isEmptyInsurancesList: Boolean) : ViewAction()

        class ErrorShown(val error: String) : ViewAction()
    }

    /**
     * The defaults describe the screen before any request: not loading, no results, no error.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val successResult: ApiResult? = null,
        val tariffResponse: CarInfoResponse.CarInfoItem? = null,
        val beforeOrderInsurances: List<BeforeOrderInsurance>? = null,
        val isEmptyInsurancesList: Boolean = false,
        val error: String? = null
    ) : mvi.ViewState

    /**
     * Runs on the caller's thread without a coroutine; the outcome arrives through the onSuccess
     * callback inside Params.
     */
    fun changeInsurance(isChecked: Boolean, insuranceId: String) {
        try {
            postViewAction(ViewAction.LoadingShown(true))
            val changeInsurance = ChangeInsuranceUseCase.Params(insuranceId = insuranceId, isCheckedIn = isChecked,

                onSuccess = { apiResult: ApiResult? ->
                    postViewAction(ViewAction.LoadingShown(false))
                    if (apiResult != null) {
                        // A null result posts nothing beyond clearing loading.
                        if (apiResult.isSuccess) {
                            postViewAction(ViewAction.SuccessShown(apiResult))
                        } else {
                            // A failed result is shown as an error using its own message instead
                            // of going through handleError.
                            postViewAction(ViewAction.ErrorShown(apiResult.message))
                        }
                    }
                })
            changeInsuranceUseCase.execute(changeInsurance)
        } catch (ex: Exception) {
            // Clears loading first so that a failure while building Params or calling execute does
            // not leave the indicator on; the exception is wrapped in an ApiResult to get its
            // message.
            postViewAction(ViewAction.LoadingShown(false))
            postViewAction(ViewAction.ErrorShown(ApiResult.fromThrowable(ex).message))
        }
    }

}
