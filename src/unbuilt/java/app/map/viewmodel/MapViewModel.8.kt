/*
 * Holds the map screen's state and its one-off events for the UI. Screen actions are sent through
 * sendAction and folded into a new MapState by reduce. Coroutines started in viewModelScope call
 * repositories and use cases, then report back either as actions or by writing into event and flow
 * holders. Each private mutable holder is exposed through a read-only property further down.
 * onStart loads data before it starts watching errors, and onCleared stops updates when the view
 * model is destroyed.
 */
package app.map.viewmodel

import android.annotation.SuppressLint
import android.location.Location
import android.net.Uri
import androidx.lifecycle.f0_2
import androidx.lifecycle.g0_2
import androidx.lifecycle.i0_2
import androidx.lifecycle.viewModelScope
import activeorder.ActiveOrderRepository
import alerts.Alert
import app.map.models.CityMarker
import app.notification.Notification
import app.order.OrderDetails
import app.orders.domain.GetOrderDetailsUseCase
import app.orders.domain.SaveLastOrderCarUseCase
import app.ui.views.addDisposable
import app.viewmodel.BaseViewModel
import carlocation.CarLocationChoice
import cars.Car
import city.CityRepository
import core.SingleLiveEvent
import geo.GeoRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapevents.MapEvent
import network.ApiProvider
import app.profile.repository.UserProfileRepository
import registration.RegistrationStep
import app.stories.repository.StoriesRepository
import dalrodex.today.api.response.ErrorResponse
import java.util.concurrent.TimeUnit

/**
 * The MissingPermission lint check is suppressed for the whole class, so location-related calls in
 * it raise no lint warnings.
 */
@SuppressLint("MissingPermission")
class MapViewModel : BaseViewModel<MapViewModel.MapState, MapViewModel.MapAction>() {
    private val apiProvider: ApiProvider
    private val userProfileRepository: UserProfileRepository
    private val storiesRepository: StoriesRepository
    private val activeOrderRepository: ActiveOrderRepository
    private val geoRepository: GeoRepository
    private val cityRepository: CityRepository
    private val saveLastOrderCarUseCase: SaveLastOrderCarUseCase
    private val stateLiveData: f0_2<MapState>
    private val carListLiveData: f0_2<List<CityMarker>>
    private val chooseCarLocationFlowMutable: f0_2<CarLocationChoice>
    private val actionsLiveData: i0_2<MapAction>
    private val loadingLiveData: f0_2<Boolean>
    /**
     * clearBanner sets this to null, and the read-only bannerFlow is what stateFlow exposes.
     */
    private val bannerFlowMutable: MutableStateFlow<RegistrationStep?>
    private val bannerFlow: StateFlow<RegistrationStep?>
    private val errorEvent = SingleLiveEvent<ErrorResponse>()
    private val throwableEvent: SingleLiveEvent<Throwable>
    /**
     * clearAlert sets this to null, and observers read it through alertFlow.
     */
    private val alertFlowMutable: MutableStateFlow<Alert?>
    private val alertFlow: StateFlow<Alert?>
    private val bonusBalanceLiveData: g0_2<Boolean>
    private val mapEventLiveData: f0_2<MapEvent>
    /**
     * onReviewComplete resets this to false, and filterActiveFlow is its read-only view.
     */
    private val isFilterActiveFlow: MutableStateFlow<Boolean>
    private val filterActiveFlow: StateFlow<Boolean>
    private val pairEvent: SingleLiveEvent<Pair<OrderDetails, Boolean>>
    private val lastLocationState: f0_2<Location>
    private val uriLiveEvent: SingleLiveEvent<Uri>
    private val couponsLiveData: f0_2<List<Notification>>

    /**
     * Only a successful check sends SelfieTimeExpired, which reduce stores in selfieTimeExpired;
     * any Exception is caught, so a failure sends nothing.
     */
    fun checkSelfieTimeExpired() = viewModelScope.launch {
        try {
            val result = markersRepository.isSelfieTimeExpired()
            sendAction(MapAction.SelfieTimeExpired(result))
        } catch (e: Exception) {
            // a failed check leaves the state unchanged
        }
    }

    fun onRadarPushReceived() {
        viewModelScope.launch { radarEnabledRepository.save(false) }
    }

    /**
     * Each known action returns a copy of the current state with only its own fields replaced, and
     * anything else returns the current state unchanged. EmptyAction is the exception: it builds a
     * fresh state with createState, so every earlier field is dropped. For example,
     * UpdateFilterActive(true) gives a copy where isFilterActive is true and all other fields stay
     * the same.
     */
    override fun reduce(viewAction: MapAction): MapState {
        return when (viewAction) {
            is MapAction.EmptyAction -> createState()
            is MapAction.ShowCyviRioBanner -> getCurrentState().copy(cyviRioBanner = viewAction.cyviRio)
            is MapAction.GetCityData -> getCurrentState().copy(cities = viewAction.cityMarkers)
            is MapAction.UpdateNewLoyalty -> getCurrentState().copy(newLoyalty = viewAction.newLoyalty)
            is MapAction.UpdateBannerInfo -> getCurrentState().copy(bannerInfo = viewAction.banner)
            is MapAction.UpdateBonusBalance -> getCurrentState().copy(bonusBalance = viewAction.bonusBalance)
            is MapAction.SetChooseCarLocationMode -> getCurrentState().copy(chooseCarLocationMode = viewAction.chooseCarLocationMode)
            is MapAction.ShowActiveOrder -> getCurrentState().copy(showActiveOrderSheet = viewAction.activeOrderData)
            is MapAction.UpdateNotifications -> getCurrentState().copy(notifications = viewAction.notifications)
            is MapAction.UpdateZones2 -> getCurrentState().copy(zones2 = viewAction.zoneData)
            is MapAction.ShowCyviRioBanner2 -> getCurrentState().copy(cyviRioBanner2 = viewAction.bannerType)
            is MapAction.SelfieTimeExpired -> getCurrentState().copy(selfieTimeExpired = viewAction.expired)
            is MapAction.UpdateLocation -> getCurrentState().copy(backendLocation = viewAction.location)
            is MapAction.UpdateZones -> {
                // zones and currentOrderCity are replaced in one copy, so observers never see one
                // updated without the other.
                getCurrentState().copy(
                    zones = viewAction.zoneData,
                    currentOrderCity = viewAction.currentOrderCity
                )
            }
            is MapAction.UpdatePins -> getCurrentState().copy(pins = viewAction.pinsData)
            is MapAction.UpdateFilterActive -> getCurrentState().copy(isFilterActive = viewAction.filterActive)
            is MapAction.UpdateBanner -> getCurrentState().copy(banner = viewAction.banner)
            is MapAction.UpdateRadarEnabled -> getCurrentState().copy(radarEnabled = viewAction.enabled)
            else -> getCurrentState()
        }
    }

    /**
     * The filter flag is cleared at once, before the refresh coroutine runs, so it reads false
     * even if the refresh later fails.
     */
    fun onReviewComplete() {
        isFilterActiveFlow.value = false
        viewModelScope.launch {
            profileRepositoryAfterReview.refresh()
        }
    }

    fun clearBanner() {
        bannerFlowMutable.update { null }
    }

    /**
     * Both calls run in order inside one coroutine, so triggerObserveErrors starts only after
     * loadInitialData has returned.
     */
    fun onStart() = viewModelScope.launch {
        loadInitialData()
        triggerObserveErrors()
    }

    /**
     * Returns the same Job that onCleared starts through stopUpdates, so callers can wait on or
     * cancel it.
     */
    fun stopTracking(): Job = stopUpdates()

    fun clearAlert() {
        alertFlowMutable.value = null
    }

    fun onUpdatingDataAfterRent() {
        viewModelScope.launch {
            // Waits 5000 ms, that is 5 seconds, before reloading; if the view model is cleared
            // during the wait, the scope is cancelled and reloadData never runs.
            delay(5000)
            reloadData()
        }
    }

    fun deleteNotification(id: Long) = viewModelScope.launch {
        notificationRepository.deleteNotification(id)
    }

    /**
     * onResult is called only after getCarDetails finishes inside the coroutine; if the scope is
     * cancelled first, it is never called.
     */
    fun loadDetails(id: String, onResult: (Car) -> Unit) {
        viewModelScope.launch {
            onResult(getCarDetails(id))
        }
    }

    /**
     * Exposes the private chooseCarLocationFlowMutable under its declared type, so callers get no
     * separate mutable reference.
     */
    val chooseCarLocationFlow: f0_2<CarLocationChoice>
        get() = chooseCarLocationFlowMutable

    fun setChooseCarLocationMode(chooseCarLocationMode: Boolean) {
        sendAction(MapAction.SetChooseCarLocationMode(chooseCarLocationMode))
    }

    val bonusBalanceFlow: g0_2<Boolean>
        get() = bonusBalanceLiveData

    /**
     * The subscription from this chain is handed to getDisposables().addDisposable, and each value
     * that reaches the first lambda is passed to postResponseEvent.
     */
    fun subscribeToLocation() {
        getDisposables().addDisposable(apiProvider.api().getServerCarInfo()
            .L(30, TimeUnit.SECONDS)
            .K(vk.a_2.b())
            .y(fk.a_2.a())
            .H({ postResponseEvent(it) }, { }))
    }

    val carListFlow: f0_2<List<CityMarker>>
        get() = carListLiveData

    val errorResponse: SingleLiveEvent<ErrorResponse>
        get() = errorEvent

    val stateFlow: StateFlow<RegistrationStep?>
        get() = bannerFlow

    /**
     * Despite its name, this exposes the same holder as loadingLiveData.
     */
    val selfieRequired: f0_2<Boolean>
        get() = loadingLiveData

    val orderDetailsFlow: SingleLiveEvent<Pair<OrderDetails, Boolean>>
        get() = pairEvent

    val locationPermissionFlow: f0_2<Location>
        get() = lastLocationState

    val uriEvent: SingleLiveEvent<Uri>
        get() = uriLiveEvent

    val actions: i0_2<MapAction>
        get() = actionsLiveData

    /**
     * Despite its name, this exposes couponsLiveData, which holds a list of Notification.
     */
    val nearbyCars: f0_2<List<Notification>>
        get() = couponsLiveData

    /**
     * The superclass cleanup runs first, then stopUpdates.
     */
    override fun onCleared() {
        super.onCleared()
        stopUpdates()
    }

    fun getOrderDetailsAfterPushReceive(orderId: String) =
        viewModelScope.launch {
            // runCatching throws away any exception from the use case. On success, fold posts the
            // details paired with a fixed false to orderDetailsFlow, and on failure the empty
            // branch posts nothing.
            kotlin.runCatching {
                getOrderDetailsUseCase(GetOrderDetailsUseCase.Params(orderId))
                    .fold(
                        { order ->
                            orderDetailsFlow.q(order.details to false)
                        },
                        { }
                    )
            }
        }
}
