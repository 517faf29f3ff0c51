/*
 * Drives an insurance and travel-package screen. Public methods launch coroutines in
 * viewModelScope that call repositories and use cases, and each outcome is sent as a ViewAction;
 * reduce turns that action into a new ViewState copied from currentState. Observable values such
 * as isLoading, error and insurances are derived from that state, while one-off order data goes
 * out through events. The init block starts three independent jobs: one loads SydeRex
 * availability, one loads the Supercasco flag and one forwards repository events. Failures become
 * an ErrorShown text, or, for the insurance list, the empty-list flag.
 */
package altevel

import dalrodex.today.tariffs.altevel.AutoRenewalBodySelector
import dalrodex.today.tariffs.altevel.BeforeOrderInsurancesSelector
import dalrodex.today.tariffs.altevel.ViewStateFlagSelector
import dalrodex.today.tariffs.altevel.ViewStateFlagSelectorTwo
import dalrodex.today.tariffs.altevel.ViewStateTextSelector

import androidx.lifecycle.viewModelScope
import app.car.api.CarApi
import app.car.booking.Car
import app.car.booking.CarOrder
import app.common.toggle.SwitchState
import app.designsystem.DebtInfo
import app.insurance.ui.InsuranceUiModel
import app.order.repository.DriverSession
import app.viewmodel.BaseViewModel
import dravelor.SupercascoEnabledUseCase
import core.map
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.syderex.GetSydeRexAvailableUseCase
import repository.ConfigRepository
import travelpackage.RenewTravelPackageUseCase
import travelparams.RenewTravelPackageParams
import session.SessionIdUseCase
import domain.insurance.CarItem
import dalrodex.today.api.response.BaseResponse
import dalrodex.today.core.network.exception.BackendException
import dalrodex.today.feature.insurance.InsuranceStringIds

/**
 * Starts from ViewState() with all defaults, so the screen begins not loading, with no error and
 * no insurance list.
 */
class BaseAlteVelViewModel(
    private val renewTravelPackageUseCase: RenewTravelPackageUseCase,
    private val configRepository: ConfigRepository,
    private val resourceWrapper: DebtInfo,
    private val getSessionIdUseCase: SessionIdUseCase,
    private val insuranceRepository: CarApi,
    private val supercascoEnabledUseCase: SupercascoEnabledUseCase,
    private val getSydeRexAvailableUseCase: GetSydeRexAvailableUseCase,
    private val orderRepository: DriverSession,
) : BaseViewModel<BaseAlteVelViewModel.ViewState, BaseAlteVelViewModel.ViewAction>(ViewState()) {
    /**
     * Each of these exposes one part of state, mapped through a selector or lambda, so the screen
     * can observe it on its own.
     */
    val isLoading = state.map(ViewStateFlagSelector)
    val error = state.map(ViewStateTextSelector)
    val insurances = state.map(BeforeOrderInsurancesSelector)
    val supercascoEnabled = state.map { it.supercascoEnabled }
    val isEmptyInsurancesList = state.map(ViewStateFlagSelectorTwo)

    val autoRenewalBody = state.map(AutoRenewalBodySelector)

    /**
     * With no replay or buffer, emit suspends until every current collector has received the
     * value, and a value emitted while nothing collects is dropped.
     */
    val events = MutableSharedFlow<OrderInfo>()

    /**
     * Both values are read from the repository once, when the view model is built, and are not
     * refreshed afterwards.
     */
    val orderSummary: Car? = orderRepository.getProvider()
    val orderInfo: CarOrder? = orderRepository.getLocationTracker()

    val sydeRexAvailable = state.map { it.sydeRexAvailable }

    init {
        viewModelScope.launch {
            val availabilityStatus = getSydeRexAvailableUseCase()
            this@BaseAlteVelViewModel.sendAction(ViewAction.AvailabilityChanged(availabilityStatus) )
        }

        viewModelScope.launch {
            // Collects repository events for the life of viewModelScope and hands each one to a
            // collector built around this view model.
            insuranceRepository.observeEvents().collect(TariffNameCollector(this@BaseAlteVelViewModel))
        }
        viewModelScope.launch {
            // Loading is raised before the check, and the SupercascoChanged branch in reduce
            // clears it again.
            sendAction(ViewAction.LoadingChanged(true))
            val isEnabled = supercascoEnabledUseCase.isSupercascoEnabled()
            sendAction(ViewAction.SupercascoChanged(isEnabled))
        }
    }


    /**
     * Any failure, including a failed result unwrapped by getOrThrow, marks the list as empty
     * instead of showing an error text.
     */
    fun loadInsurance(orderId: String?) = viewModelScope.launch {
        try {
            sendAction(ViewAction.LoadingChanged(true))
            val response = insuranceRepository.getCarItems(orderId).getOrThrow()
            sendAction(ViewAction.InsurancesLoaded(response))
        } catch (e: Exception) {
            sendAction(ViewAction.EmptyInsurances(true))
        }
    }

    /**
     * On success the list is loaded again with insuranceId. A false result or an exception clears
     * loading and reports an error, using the BackendException text when there is one and the
     * default string otherwise.
     */
    fun updateInsurance(isChecked: Boolean, orderId: String, insuranceId: String?) = viewModelScope.launch {
        try {
            sendAction(ViewAction.LoadingChanged(true))
            if (insuranceRepository.setInsuranceChecked(orderId, isChecked)) loadInsurance(insuranceId)
            else {
                sendAction(ViewAction.LoadingChanged(false))
                reportError(isChecked, null)
            }
        } catch (e: Exception) {
            sendAction(ViewAction.LoadingChanged(false))
            val errorText = if (e is BackendException) e.text else null
            reportError(isChecked, errorText)
        }
    }

    /**
     * The outcome depends on insuranceEnabled and isChecked. If both are false, an unchecked
     * update is sent. If isChecked is true, OrderInfo is emitted with config links for the current
     * session, and requireNotNull throws when there is no session id. If insurance is enabled but
     * unchecked, OrderInfo is emitted with null links. Exceptions are held until finally.
     */
    fun onInsuranceChanged(isChecked: Boolean, orderId: String, insuranceId: String?, insuranceEnabled: Boolean) = viewModelScope.launch {
        var failure: Exception? = null
        try {
            sendAction(ViewAction.LoadingChanged(true))
            val anchor = insuranceEnabled || isChecked
            if (!anchor) updateInsurance(false, orderId, insuranceId)
            else if (isChecked) events.emit(
                OrderInfo(
                    orderId,
                    isChecked,
                    configRepository.getConfigInsuranceLinks(requireNotNull(getSessionIdUseCase.execute()))
                )
            )
            else events.emit(OrderInfo(orderId, isChecked, null))
        } catch (e: Exception) {
            // failures reset the loading state below and are then reported as an error
            failure = e
        } finally {
            // This runs on every path, so loading is cleared before any held failure is reported.
            sendAction(ViewAction.LoadingChanged(false))
            failure?.let { reportError(isChecked, (it as? BackendException)?.text) }
        }
    }


    fun renewTravelPackage(isChecked: Boolean) = viewModelScope.launch {
        try {
            sendAction(ViewAction.LoadingChanged(true))
            val response = renewTravelPackageUseCase(RenewTravelPackageParams(isChecked))
            // SwitchState.fromValue turns the raw response value into the switch state shown for
            // auto renewal.
            sendAction(ViewAction.AutoRenewalLoaded(SwitchState.fromValue(response.value)))
        } catch (e: Throwable) {
            // This catches Throwable rather than Exception, so every failure of the renewal call,
            // not only exceptions, becomes a visible error; a cancellation is passed on.
            if (e is CancellationException) throw e
            sendAction(ViewAction.ErrorShown(BaseResponse.fromThrowable(e).text))
        }
    }

    /**
     * When there is no errorText, it falls back to a localized message chosen by the attempted
     * direction: enabling failed when isChecked is true, disabling failed otherwise.
     */
    private fun reportError(isChecked: Boolean, errorText: String?) =
        sendAction(
            ViewAction.ErrorShown(
                errorText ?: resourceWrapper.getString(
                    if (isChecked) InsuranceStringIds.enableInsuranceFailed
                    else InsuranceStringIds.disableInsuranceFailed
                )
            )
        )

    /**
     * LoadingChanged also clears the error, so starting a new request hides an old message;
     * AvailabilityChanged leaves isLoading as it is.
     */
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.LoadingChanged -> currentState.copy(isLoading = viewAction.isLoading, error = null)
        is ViewAction.ErrorShown -> currentState.copy(isLoading = false, error = viewAction.error)
        is ViewAction.InsurancesLoaded -> currentState.copy(isLoading = false, isEmptyInsurancesList = false, beforeOrderInsurances = viewAction.beforeOrderInsurances)
        is ViewAction.EmptyInsurances -> currentState.copy(isLoading = false, isEmptyInsurancesList = viewAction.isEmptyInsurancesList)
        is ViewAction.AutoRenewalLoaded -> currentState.copy(isLoading = false, autoRenewalBody = viewAction.autoRenewalBody)
        is ViewAction.SupercascoChanged -> currentState.copy(isLoading = false, supercascoEnabled = viewAction.supercascoEnabled)
        is ViewAction.AvailabilityChanged -> currentState.copy(sydeRexAvailable = viewAction.available)
    }

    data class ViewState(
        val isLoading: Boolean = false,
        val supercascoEnabled: Boolean = false,
        val beforeOrderInsurances: List<CarItem>? = null,
        val insuranceV2: InsuranceUiModel? = null,
        val isEmptyInsurancesList: Boolean = false,
        val error: String? = null,
        val autoRenewalBody: SwitchState? = null,
        val sydeRexAvailable: Boolean = false
    ) : mvi.ViewState

    /**
     * Each action carries only the data that its branch in reduce copies into ViewState.
     */
    sealed class ViewAction : mvi.ViewAction {
        class AvailabilityChanged(val available: Boolean) : ViewAction()
        class SupercascoChanged(val supercascoEnabled:Boolean) : ViewAction()
        class InsurancesLoaded(val beforeOrderInsurances: List<CarItem>?) : ViewAction()
        class EmptyInsurances(val isEmptyInsurancesList: Boolean) : ViewAction()
        class ErrorShown(val error: String) : ViewAction()
        class LoadingChanged(val isLoading: Boolean) : ViewAction()
        class AutoRenewalLoaded(val autoRenewalBody: SwitchState) : ViewAction()
    }
}
