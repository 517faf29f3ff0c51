/*
 * A view model for a map screen that holds LiveData, StateFlow and one-shot event fields for the
 * screen to observe, and runs repository calls in viewModelScope coroutines. Banner taps and
 * closes first send analytics, then post MapAction updates through postEvent and report failures
 * to throwableEvent. Viewport changes load markers and zone info on the IO dispatcher, with at
 * most one load job running at a time.
 */
package app.map.viewmodel

import activeorder.ActiveOrderRepository
import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import banner.OpenState
import app.viewmodel.BaseViewModel
import booking.BookingInteractor
import car.SelectedCar
import cars.CarsRepository
import city.CityRepository
import config.RemoteConfig
import coupon.CouponRepository
import departure.DepartureInfo
import format.formatPrice
import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import core.SingleLiveEvent
import location.LocationRequester
import mapmode.MapMode
import order.OrderStatus
import app.car.booking.RentMode
import orderinfo.OrderInfo
import rent.RentRepository
import route.RoutePoint
import storage.PreferencesStorage
import user.UserRepository
import dalrodex.today.api.response.ActionResponse
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.data.inspection.model.BookingStep
import app.map.models.ZoneData

/**
 * Lint's MissingPermission check is suppressed for the whole class, so calls here that need a
 * runtime permission raise no lint warning.
 */
@SuppressLint("MissingPermission")
class MapViewModel(
    private val userRepository: UserRepository,
    private val carsRepository: CarsRepository,
    private val locationRequester: LocationRequester,
    private val rentRepository: RentRepository,
    private val cityRepository: CityRepository,
    private val couponRepository: CouponRepository,
    private val remoteConfig: RemoteConfig,
    private val activeOrder: ActiveOrderRepository,
    private val bookingInteractor: BookingInteractor,
    private val preferencesStorage: PreferencesStorage,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseViewModel<MapViewModel.MapState, MapViewModel.MapAction>() {

    private val mapMode: LiveData<MapMode> = MutableLiveData()
    private val actions = MutableLiveData<MapAction>()
    /**
     * Starts as null until a car is selected; selectedCar below is a read-only view of this same
     * flow.
     */
    private val _selectedCar = MutableStateFlow<SelectedCar?>(null)
    private val selectedCar: StateFlow<SelectedCar?> = _selectedCar
    private val errorResponse = SingleLiveEvent<ErrorResponse>()
    private val throwableEvent = SingleLiveEvent<Throwable>()
    private val responseEvent = SingleLiveEvent<ActionResponse>()
    private val booleanEvent = SingleLiveEvent<Boolean>()
    private val orderInfo: StateFlow<OrderInfo?> = MutableStateFlow(null)
    private val rentModeLive: LiveData<RentMode> = MutableLiveData()
    private val loadingLive = MediatorLiveData<Boolean>()
    private val _departureLiveData = MutableLiveData<DepartureInfo>()
    private val departureLiveData: LiveData<DepartureInfo> = _departureLiveData
    /**
     * The map starts as not ready; isMapReady is the read-only view of this flag.
     */
    private val _isMapReady = MutableStateFlow(false)
    private val isMapReady: StateFlow<Boolean> = _isMapReady
    private val routeEvent = SingleLiveEvent<Pair<RoutePoint, Boolean>>()

    /**
     * Three statuses map to their own steps; any other status, including
     * DOOR_OPENING_CONFIRMATION, gives OPENING_CONFIRMATION.
     */
    fun getBookingStep(orderStatus: OrderStatus): BookingStep {
        return when (orderStatus) {
            OrderStatus.DOOR_OPENING_CONFIRMATION -> BookingStep.OPENING_CONFIRMATION
            OrderStatus.EQUIPMENT -> BookingStep.EQUIPMENT
            OrderStatus.START -> BookingStep.BOOKING_START
            else -> BookingStep.OPENING_CONFIRMATION
        }
    }

    fun getThrowableEvents(): SingleLiveEvent<Throwable> = throwableEvent

    /**
     * combine emits only after both the city flow and the zone flow have emitted once, then emits
     * again on each new value from either, with the zone list first and the city second in the
     * pair.
     */
    private suspend fun getZones(): Flow<Pair<List<ZoneData>, String>> {
        val simZones = cityRepository.observeSimZones()
        return combine(bookingInteractor.getCityFlow(), simZones) { city, zoneList -> Pair(zoneList, city) }
    }

    private fun stopZoneLoading() {
        cityRepository.clear()
    }

    /**
     * Public entry point that clears the city repository's zone state.
     */
    fun stopZones() {
        stopZoneLoading()
    }

    fun clearSelection() {
        // The selection is cleared by posting null to the location requester.
        locationRequester.postValue(null)
    }

    /**
     * True for every order status other than UNDEFINED.
     */
    fun hasOrderStatus() = getCurrentState().orderStatus != RentMode.UNDEFINED

    fun getBooleanEvents(): SingleLiveEvent<Boolean> = booleanEvent

    /**
     * A failed banner load clears the banner's loading state, is reported through the throwable
     * event, and skips marking the banner as seen.
     */
    fun onBannerClick(bannerId: String, bannerTitle: String?) = viewModelScope.launch {
        runCatching {
            analyticsBanner.trackBannerBottomTapped(bannerId)
            // With a null title no banner content is loaded, and the code goes straight to marking
            // the banner as seen.
            if (bannerTitle != null) {
                postEvent(
                    MapAction.UpdateBanner(
                        mapState.bannerInfo?.copy(loading = true)
                    )
                )
                // getOrThrow turns a failed Result into an exception, so runCatching skips the
                // seen-marking and goes to onFailure.
                bannerStatus.value = bannerContentRepository.loadBanner(bannerTitle).getOrThrow()
                postEvent(
                    MapAction.UpdateBanner(
                        mapState.bannerInfo?.copy(loading = false)
                    )
                )
            }
            // The banner is marked OPENED only after any content load has succeeded; the banner
            // info is cleared afterwards.
            bannerRepository.onBannerSeen(bannerId, OpenState.OPENED).getOrThrow()
            postEvent(MapAction.UpdateBannerInfo(null))
        }.onFailure {
            postEvent(
                MapAction.UpdateBanner(
                    mapState.bannerInfo?.copy(loading = false)
                )
            )
            throwableEvent.value = it
        }
    }

    /**
     * If onBannerSeen fails, the banner is still cleared from the screen and the failure is
     * reported through the throwable event.
     */
    fun onBannerClose(bannerId: String) = viewModelScope.launch {
        runCatching {
            // Analytics runs first, so if it throws, onBannerSeen is skipped but the banner is
            // still cleared by onFailure.
            analyticsBanner.trackBannerBottomCloseButton(bannerId)
            bannerRepository.onBannerSeen(bannerId, OpenState.CLOSED).getOrThrow()
            postEvent(MapAction.UpdateBannerInfo(null))
            postEvent(MapAction.UpdateBanner(null))
        }.onFailure {
            postEvent(MapAction.UpdateBannerInfo(null))
            postEvent(MapAction.UpdateBanner(null))
            throwableEvent.value = it
        }
    }

    fun clearSession() = activeOrder.clear()

    fun onDebtError() = viewModelScope.launch {
        try {
            // The balance is fetched first; if this fails, no debt dialog is shown and the mapped
            // error is posted instead.
            val config = balanceRepository.getBalance().getOrThrow()
            getActions().value = MapAction.ShowDebt(
                config,
                formatPrice(-abs(config.details.amount.value), config.details.currency, config.details.locale)
            )
        } catch (error: Exception) {
            // postValue is used to report the error, unlike the direct value assignment in the
            // success branch.
            getErrorResponse().postValue(errorMapper.toErrorResponse(error))
        }
    }

    fun onLoginToCyviRio(id: Int?) = viewModelScope.launch {
        cyviRioAnalytics.trackLoginToCyviRio(id)
        runCatching {
            // Login URL failures are reported through the throwable event; analytics is tracked
            // before the request, even when the request fails.
            getUriEvent().value = couponRepository.getCyviRioLoginUrl().getOrThrow()
        }.onFailure {
            throwableEvent.value = it
        }
    }

    /**
     * Holds the latest viewport load; it is null until the first viewport change.
     */
    private var mapJob: Job? = null

    /**
     * Starts a new marker/zone load only when no previous one is still running.
     */
    fun onMapViewPortChanged(viewPort: MapViewPortRectangle) {
        // A viewport change that arrives while a load is active is dropped, not queued: if
        // viewport B comes in while A is loading, B is never loaded.
        mapJob.let {
            if (it == null || !it.isActive) {
                // The parent job stays active until both child launches finish, so the guard above
                // waits for both markers and zones.
                mapJob = viewModelScope.launch(ioDispatcher) {
                    // Markers and zone info are loaded at the same time as two sibling coroutines.
                    launch {
                        cityRepository.getCityMarkers(viewPort)
                    }
                    launch {
                        cityRepository.getZonesInfo(viewPort)
                    }
                }
            }
        }
    }
}
