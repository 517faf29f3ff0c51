/*
 * A view model for a booked-car screen that loads the car's insurance data, the config features,
 * forced-finish availability and a briefly shown user selfie. Each result becomes a ViewAction,
 * and reduce turns it into a new copy of one immutable ViewState. The public values are each
 * derived from state through map and expose a single field to the UI. startInitialChecks starts
 * four independent coroutines whose results may land in any order. getCarInfo, getSelfie and
 * onCarProduceBeep run when called, and an action sent later overwrites any field an earlier
 * action set.
 */
package app.tariff.ui

import androidx.lifecycle.viewModelScope
import usercoordinates.network.EventName
import app.analytics6.LogEventUseCase
import app.car.api.CarApi
import app.car.booking.UserSelfie
import app.casco.model.CascoV2UiModel
import app.config2.AppConfig2
import app.config3.ConfigFeaturesAvailabilityUseCase
import weldarel.GetWeldaRelAvailableUseCase as WeldaRelAvailableUseCase
import app.forcefinish.data.WeldaRelNewRepository
import app.order.repository.DriverSession
import dalrodex.today.data.insurance.model.casco.CascoProhibition
import mvi.ViewAction as BaseViewAction
import mvi.ViewState as BaseViewState
import app.usercoordinates.CollectUserDataRepository
import app.viewmodel.BaseViewModel
import dravelor.SupercascoEnabledUseCase
import core.map
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import location.LocationProvider

/**
 * orderRepository is used for three things: whether the order is active, the order flow, and the
 * nearest-location lookup that yields the selfie. insuranceRepository supplies the car record
 * behind the casco fields.
 */
class CarBookedViewModel(
    private val configFeaturesAvailabilityUseCase: ConfigFeaturesAvailabilityUseCase,
    private val collectUserDataRepository: CollectUserDataRepository,
    private val getWeldaRelAvailableUseCase: WeldaRelAvailableUseCase,
    private val weldaRelNewRepository: WeldaRelNewRepository,
    private val logEvent: LogEventUseCase,
    private val supercascoEnabledUseCase: SupercascoEnabledUseCase,
    private val orderRepository: DriverSession,
    private val insuranceRepository: CarApi,
    private val fusedLocationClient: LocationProvider
) : BaseViewModel<CarBookedViewModel.ViewState, CarBookedViewModel.ViewAction>(ViewState()) {

    /**
     * Each derived value reads one field through its select function below, so the UI can observe
     * that field alone.
     */
    val loading = state.map(::selectIsLoading)
    val cascoInfoStatus = state.map(::selectCascoInfoStatus)
    val infoEnabledProhibition = state.map(::selectInfoEnabledProhibition)
    val infoDisabledProhibition = state.map(::selectInfoDisabledProhibition)
    val cascoInfoStatusEmpty = state.map(::selectCascoInfoStatusEmpty)
    private val configFeatures = state.map(::selectConfigFeatures)
    val carBeep = state.map(::selectCarBeep)
    val weldaRelAvailable = state.map(::selectWeldaRelAvailable)
    val newWeldaRelAvailable = state.map(::selectNewWeldaRelAvailable)
    val cascoV2Model = state.map(::selectCascoV2Model)
    val userSelfie = state.map(::selectUserSelfie)

    /**
     * Forwards the three arguments unchanged and returns whatever collect returns.
     */
    fun logCarEvent(carId: String, orderId: String, eventName: EventName) =
        collectUserDataRepository.collect(carId, orderId, eventName)

    /**
     * reduce matches these subclasses exhaustively, so any new action needs a branch there before
     * the class compiles.
     */
    sealed class ViewAction : BaseViewAction {
        class LoadingChanged(val isLoading: Boolean) : ViewAction()
        class ShowEnabledProhibition(val prohibition: CascoProhibition) : ViewAction()
        class ShowDisabledProhibition(val prohibition: CascoProhibition) : ViewAction()
        object CascoInfoAvailable : ViewAction()
        class CascoV2Loaded (val cascoV2Model: CascoV2UiModel):  ViewAction()
        object CascoInfoUnavailable : ViewAction()
        object CascoInfoEmpty : ViewAction()
        class ConfigFeaturesLoaded(val configFeatures: AppConfig2.Features?): ViewAction()
        data object CarProduceBeep : ViewAction()
        class ForceFinishAvailabilityChanged(val isAvailable: Boolean) : ViewAction()
        class NewForceFinishAvailabilityChanged(val isAvailable: Boolean) : ViewAction()
        class UserSelfieLoaded(val userSelfie: UserSelfie?): ViewAction()
    }

    /**
     * isLoading starts true until the first LoadingChanged(false). In the nullable Boolean fields,
     * null means no result has arrived yet.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val cascoInfoStatus: Boolean? = null,
        val cascoV2Model: CascoV2UiModel? = null,
        val infoEnabledProhibition: CascoProhibition? = null,
        val infoDisabledProhibition: CascoProhibition? = null,
        val cascoInfoStatusEmpty: Boolean? = null,
        val configFeatures: AppConfig2.Features? = null,
        val isCarBeep: Boolean? = null,
        val isWeldaRelAvailable: Boolean = false,
        val isNewWeldaRelAvailable: Boolean = false,
        val userSelfie: UserSelfie? = null
    ) : BaseViewState

    fun getCarInfo(carId: String) = viewModelScope.launch {
        // LoadingChanged(false) is sent once the car request returns, before the result actions.
        sendAction(ViewAction.LoadingChanged(true))
        // Read before the car request so it can go into the CascoV2UiModel built below.
        val withSuperCasco = supercascoEnabledUseCase.isSupercascoEnabled()
        // getOrNull collapses a failed request into null, so a failure and an absent record both
        // end in CascoInfoEmpty.
        val insuranceInfo = insuranceRepository.getCar(carId).getOrNull()
        // reduce of LoadingChanged also sets cascoInfoStatusEmpty and isCarBeep to false. Sending
        // it before CascoInfoEmpty keeps that flag from being cleared straight after it is set.
        sendAction(ViewAction.LoadingChanged(false))
        if (insuranceInfo == null) {
            sendAction(ViewAction.CascoInfoEmpty)
        } else {
            val cascoInfo = insuranceInfo.car
            // A missing title or icon becomes an empty string, so the model is still built.
            val title = cascoInfo.title ?: ""
            val image = cascoInfo.icon ?: ""
            sendAction(ViewAction.CascoV2Loaded(CascoV2UiModel(withSuperCasco, title, image)))

            // A prohibition exists only when the record has a paymentMethod.
            val prohibition = cascoInfo.paymentMethod?.let { CascoProhibition(it.title, it.description, it.actionText, it.imageUrl) }
            // There are four outcomes. enabled with a prohibition sets infoEnabledProhibition, and
            // enabled without one sets cascoInfoStatus to true. Disabled with a prohibition sets
            // infoDisabledProhibition, and disabled without one sets cascoInfoStatus to false. The
            // prohibition branches leave cascoInfoStatus as it was, which is null on a first load.
            if(cascoInfo.enabled){
                if(prohibition != null) {
                    sendAction(ViewAction.ShowEnabledProhibition(prohibition))
                } else {
                    sendAction(ViewAction.CascoInfoAvailable)
                }
            } else {
                if (prohibition != null) {
                    sendAction(ViewAction.ShowDisabledProhibition(prohibition))
                } else {
                    sendAction(ViewAction.CascoInfoUnavailable)
                }
            }
        }
    }

    /**
     * Any exception from the use case is dropped with no action sent, so configFeatures stays at
     * its earlier value, which is null at first.
     */
    private fun checkConfigFeaturesAvailability() = viewModelScope.launch {
         runCatching {
             configFeaturesAvailabilityUseCase.getAllConfigFeatures()
         }
             .onSuccess {
                 sendAction(ViewAction.ConfigFeaturesLoaded(it))
             }
    }

    internal fun checkWeldaRelAvailable() {
        viewModelScope.launch {
            // The flag becomes true only when the use case returns true and the order is active.
            // For example, available but inactive gives false.
            val forceFinishAvailable = getWeldaRelAvailableUseCase.invoke()
            val forceFinishActive = orderRepository.isActive()
            sendAction(ViewAction.ForceFinishAvailabilityChanged(forceFinishAvailable && forceFinishActive))
        }
    }

    internal fun checkNewWeldaRelAvailable() {
        viewModelScope.launch {
            val forceFinishAvailable = getWeldaRelAvailableUseCase.invoke()
            val forceFinishActive = orderRepository.isActive()
            val newWeldaRelAvailable = weldaRelNewRepository.getWeldaRelNewShown()
            // This needs all three conditions. It repeats the two reads of
            // checkWeldaRelAvailable in a separate coroutine, so the two flags may be set
            // in either order.
            sendAction(ViewAction.NewForceFinishAvailabilityChanged(forceFinishAvailable && forceFinishActive && newWeldaRelAvailable))
        }
    }

    private fun selectConfigFeatures(viewState: ViewState) = viewState.configFeatures

    private fun selectWeldaRelAvailable(viewState: ViewState) = viewState.isWeldaRelAvailable

    private fun selectInfoDisabledProhibition(viewState: ViewState) = viewState.infoDisabledProhibition

    private fun selectInfoEnabledProhibition(viewState: ViewState) = viewState.infoEnabledProhibition

    private fun selectIsLoading(viewState: ViewState) = viewState.isLoading

    /**
     * The new-flow flag reaches the UI only when both flags are true. So a true new flag still
     * shows false until ForceFinishAvailabilityChanged(true) has also been reduced.
     */
    private fun selectNewWeldaRelAvailable(viewState: ViewState) = viewState.isNewWeldaRelAvailable && viewState.isWeldaRelAvailable

    private fun selectCarBeep(viewState: ViewState) = viewState.isCarBeep

    private fun selectCascoInfoStatus(viewState: ViewState) = viewState.cascoInfoStatus

    private fun selectCascoInfoStatusEmpty(viewState: ViewState) = viewState.cascoInfoStatusEmpty

    private fun selectCascoV2Model(viewState: ViewState) = viewState.cascoV2Model

    private fun selectUserSelfie(viewState: ViewState) = viewState.userSelfie

    /**
     * Each call launches another collector, which lives as long as viewModelScope. Every emitted
     * order goes to an ActiveOrderCollector built with this view model.
     */
    private fun observeForceFinish() = viewModelScope.launch {
        orderRepository.getOrderFlow().collect(
            ActiveOrderCollector(this@CarBookedViewModel)
        )
    }

    fun getSelfie() {
        if (userSelfie.value != null) return //If selfie is already received, ignore the request
        viewModelScope.launch {
            try {
                // A null location is sent as latitude and longitude 0.0 rather than skipping the
                // request.
                val location = fusedLocationClient.fetchLocation()
                // getOrThrow turns a failed result into an exception. The catch below swallows it,
                // so no selfie is set on failure.
                val response = orderRepository.fetchNearestLocation(
                    location?.latitude ?: 0.0,
                    location?.longitude ?: 0.0
                ).getOrThrow()

                sendAction(ViewAction.UserSelfieLoaded(response))
            } catch (exception: Exception) {
            } finally {
                //Show selfie for 1 second
                delay(1000)
                // This runs after success and failure alike, so userSelfie is non-null for only
                // about one second. The guard at the top skips calls only inside that window.
                sendAction(ViewAction.UserSelfieLoaded(null))
            }
        }
    }

    /**
     * LoadingChanged(true) resets isCarBeep to false, CarProduceBeep sets it to true, and the
     * closing LoadingChanged(false) resets it again. Once this coroutine ends, isCarBeep is false.
     */
    fun onCarProduceBeep() = viewModelScope.launch {
        sendAction(ViewAction.LoadingChanged(true))
        try {
            sendAction(ViewAction.CarProduceBeep)
        } catch (exception: Exception) {
        } finally {
            sendAction(ViewAction.LoadingChanged(false))
        }
    }

    /**
     * Each branch copies currentState and changes only the fields named. LoadingChanged is the one
     * branch that changes three fields at once.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.ShowEnabledProhibition -> currentState.copy(infoEnabledProhibition = viewAction.prohibition)
            is ViewAction.ShowDisabledProhibition -> currentState.copy(infoDisabledProhibition = viewAction.prohibition)
            is ViewAction.CascoInfoAvailable -> currentState.copy(cascoInfoStatus = true)
            is ViewAction.CascoV2Loaded -> currentState.copy(cascoV2Model = viewAction.cascoV2Model)
            is ViewAction.CascoInfoUnavailable -> currentState.copy(cascoInfoStatus = false)
            is ViewAction.LoadingChanged ->  currentState.copy(
                isLoading = viewAction.isLoading,
                cascoInfoStatusEmpty = false,
                isCarBeep = false
            )
            is ViewAction.CascoInfoEmpty -> currentState.copy(cascoInfoStatusEmpty = true)
            is ViewAction.ConfigFeaturesLoaded -> currentState.copy(configFeatures = viewAction.configFeatures)
            is ViewAction.CarProduceBeep -> currentState.copy(isCarBeep = true)
            is ViewAction.ForceFinishAvailabilityChanged -> currentState.copy(isWeldaRelAvailable = viewAction.isAvailable)
            is ViewAction.NewForceFinishAvailabilityChanged -> currentState.copy(isNewWeldaRelAvailable = viewAction.isAvailable)
            is ViewAction.UserSelfieLoaded -> currentState.copy(userSelfie = viewAction.userSelfie)
        }
    }

    /**
     * None of these launches waits for another. The config, the two availability flags and the
     * first order emission can arrive in any order.
     */
    fun startInitialChecks() {
        checkConfigFeaturesAvailability()
        checkWeldaRelAvailable()
        checkNewWeldaRelAvailable()
        observeForceFinish()
    }

    /**
     * Sends a fixed event name and screen name. The order id is nested under "order" as {"order":
     * {"order_id": orderId}}.
     */
    fun logForceTerminationTapped(orderId: String) {
        logEvent.execute(
            eventName = "forced_termination_tapped",
            screenName = "booked_car_card_screen",
            params = mapOf("order" to mapOf("order_id" to orderId))
        )
    }
}
