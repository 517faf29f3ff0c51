/*
 * Keeps the screen state for the car tariff, insurance toggles and travel-package auto-renewal as
 * one immutable ViewState, changed by sending ViewActions through sendAction to handleReducer. The
 * public methods start the work: an Rx chain for the car tariff, coroutines in viewModelScope for
 * renewal and cached insurances, and a callback-based use case for switching one insurance. Each
 * of them reports its outcome as actions, never by writing state directly. The reducer copies the
 * action's value into the state, and each LiveData field below selects one state field for
 * observers. Loading is raised by LoadingChanged(true) and lowered by LoadingChanged(false),
 * ErrorShown or AutoRenewalBodyLoaded.
 */
package dalrodex.today.tariffs.altevel

import autorenewal.AutoRenewalBody
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import livedata.select
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import insurancemodel.BeforeOrderInsurance
import insurance.ChangeInsuranceUseCase
import insurance.GetCachedUserInsurancesUseCase
import insurance.SetCachedCarTariffsUseCase
import rxutils.addDisposable
import travelpackage.RenewTravelPackageUseCase
import travelrequest.RenewTravelPackageRequest
import dalrodex.today.api.response.ApiResult
import dalrodex.today.api.response.Tariff
import dalrodex.today.externalrentinfo.CarTariffUseCase

class BaseAlteVelViewModel(
    private val changeInsuranceUseCase: ChangeInsuranceUseCase,
    private val carTariffUseCase: CarTariffUseCase,
    private val setCachedCarTariffsUseCase: SetCachedCarTariffsUseCase,
    private val getCachedUserInsurancesUseCase: GetCachedUserInsurancesUseCase,
    private val renewTravelPackageUseCase: RenewTravelPackageUseCase
) : BaseViewModel<BaseAlteVelViewModel.ViewState, BaseAlteVelViewModel.ViewAction>(
    ViewState()
) {

    /**
     * Each public LiveData projects a single ViewState field through select; the selector objects
     * used for insurances and auto-renewal read their fields just as the lambdas do.
     */
    val isLoading: LiveData<Boolean> = viewState.select { it.isLoading }
    val successResult: LiveData<ApiResult?> =
        viewState.select {
            it.successResult
        }
    val error: LiveData<String?> =
        viewState.select { it.error }
    val tariffs: LiveData<Tariff?> =
        viewState.select { it.tariffs }
    val beforeOrderInsurances: LiveData<List<BeforeOrderInsurance>?> =
        viewState.select(BeforeOrderInsurancesSelector)
    val isEmptyInsurancesList: LiveData<Boolean> =
        viewState.select { it.isEmptyInsurancesList }
    val autoRenewalBody: LiveData<AutoRenewalBody?> = viewState.select(AutoRenewalBodySelector)

    /**
     * Each subclass carries one value that handleReducer copies into the matching ViewState field.
     */
    sealed class ViewAction : mvi.ViewAction {
        class LoadingChanged(val isLoading: Boolean) : ViewAction()
        class SuccessResultReceived(val successResult: ApiResult) : ViewAction()
        class TariffsLoaded(val tariff: Tariff) : ViewAction()
        class BeforeOrderInsurancesLoaded(val beforeOrderInsurances: List<BeforeOrderInsurance>) :
            ViewAction()

        class InsurancesEmptyChanged(val isEmptyInsurancesList: Boolean) : ViewAction()
        class ErrorShown(val error: String) : ViewAction()
        class AutoRenewalBodyLoaded(val autoRenewalBody: AutoRenewalBody) : ViewAction()
    }


    /**
     * The defaults describe a screen that is not loading and holds no data, no result and no
     * error.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val successResult: ApiResult? = null,
        val tariffs: Tariff? = null,
        val beforeOrderInsurances: List<BeforeOrderInsurance>? = null,
        val isEmptyInsurancesList: Boolean = false,
        val error: String? = null,
        val autoRenewalBody: AutoRenewalBody? = null
    ) : mvi.ViewState


    fun loadCarTariff(carId: String?) {
        // A null carId returns silently: no loading change, no error and no request.
        if (carId == null) return
        compositeDisposable.addDisposable(
            carTariffUseCase.execute(carId)
                .g0(Ei.a_2.b())
                .Q(Oh.a_2.a())
                // Loading ends on both success and error
                .z { sendAction(ViewAction.LoadingChanged(false)) }
                .d0({
                    // The loaded tariff is cached through the use case before it is published to
                    // the state.
                    setCachedCarTariffsUseCase.execute(it)
                    sendAction(ViewAction.TariffsLoaded(it))
                }, {
                    // ErrorShown also resets isLoading in the reducer, so the error path leaves
                    // loading off even without the earlier step.
                    sendAction(ViewAction.ErrorShown(ApiResult.fromThrowable(it).errorMessage()))
                })
        )
    }

    /**
     * The returned Job lets the caller cancel or wait for the renewal.
     */
    fun renewTravelPackage(enabled: Boolean): Job = viewModelScope.launch {
        try {
            // This also clears any earlier error, because the reducer nulls error on every
            // LoadingChanged.
            sendAction(ViewAction.LoadingChanged(true))
            // Any throwable here, except coroutine cancellation, lands in the catch below and
            // is shown as an error.
            val response = renewTravelPackageUseCase.execute(RenewTravelPackageRequest(enabled))
            // No separate LoadingChanged(false) is sent, because the reducer turns loading off
            // when it handles AutoRenewalBodyLoaded.
            sendAction(
                ViewAction.AutoRenewalBodyLoaded(
                    AutoRenewalBody.from(
                        response.autoRenewalStatus()
                    )
                )
            )
        } catch (err: CancellationException) {
            // Rethrowing keeps cancellation cooperative, so a cancelled scope ends the coroutine
            // without an error message being shown.
            throw err
        } catch (err: Throwable) {
            sendAction(ViewAction.ErrorShown(ApiResult.fromThrowable(err).errorMessage()))
        }
    }

    /**
     * Unlike loadCarTariff, a null carId is passed on to the use case rather than stopping early.
     */
    fun getBeforeOrderInsurances(carId: String?): Job = viewModelScope.launch {
        // Loading is switched on here but never off in this method; AlteVelResultHandler
        // receives this view model to report the result.
        sendAction(ViewAction.LoadingChanged(isLoading = true))
        getCachedUserInsurancesUseCase
            .execute(
                carId,
                AlteVelResultHandler(this@BaseAlteVelViewModel)
            )
    }

    fun changeInsurance(
        isChecked: Boolean,
        insuranceId: String,
        carId: String?
    ) {
        // Only an Exception thrown while the params are built or execute runs reaches the catch;
        // an Error is not caught.
        try {
            sendAction(ViewAction.LoadingChanged(true))
            changeInsuranceUseCase.execute(
                ChangeInsuranceUseCase.Params(
                    insuranceId,
                    carId, isChecked
                ) {
                    // Each branch sends LoadingChanged(false) first, because that action clears
                    // error; sending ErrorShown afterwards keeps the new message instead of wiping
                    // it.
                    when {
                        // A null result only clears loading.
                        it == null -> sendAction(ViewAction.LoadingChanged(false))
                        !it.isSuccess() -> {
                            sendAction(ViewAction.LoadingChanged(false))
                            sendAction(ViewAction.ErrorShown(it.errorMessage()))
                        }
                        else -> {
                            sendAction(ViewAction.LoadingChanged(false))
                            // No action ever sets successResult back to null, so it stays until a
                            // later success replaces it.
                            sendAction(ViewAction.SuccessResultReceived(it))
                        }
                    }
                })

        } catch (ex: Exception) {
            // The order matches the callback: loading is cleared first, then the error is set so
            // that it survives.
            sendAction(ViewAction.LoadingChanged(false))
            sendAction(ViewAction.ErrorShown(ApiResult.fromThrowable(ex).errorMessage()))
        }
    }

    /**
     * The reducer is exhaustive over the sealed ViewAction, so adding an action requires a new
     * branch here. For example, from the default state, LoadingChanged(true) gives isLoading=true
     * and error=null, and then ErrorShown("e") gives isLoading=false and error="e".
     */
    override fun handleReducer(viewAction: ViewAction): ViewState {
        val current = currentState

        return when (viewAction) {
            // Switching the loading flag also clears a previous error
            is ViewAction.LoadingChanged -> current.copy(
                isLoading = viewAction.isLoading,
                error = null
            )
            is ViewAction.SuccessResultReceived -> current.copy(
                successResult = viewAction.successResult
            )
            is ViewAction.ErrorShown -> current.copy(
                isLoading = false,
                error = viewAction.error
            )
            is ViewAction.TariffsLoaded -> current.copy(
                tariffs = viewAction.tariff
            )
            is ViewAction.BeforeOrderInsurancesLoaded -> current.copy(
                beforeOrderInsurances = viewAction.beforeOrderInsurances
            )
            is ViewAction.InsurancesEmptyChanged -> current.copy(
                isEmptyInsurancesList = viewAction.isEmptyInsurancesList
            )
            is ViewAction.AutoRenewalBodyLoaded -> current.copy(
                autoRenewalBody = viewAction.autoRenewalBody,
                isLoading = false
            )
        }
    }
}
