/*
 * Holds the map screen's state and one-shot events for the UI. It loads bonus balance, city
 * markers and the profile link into actions, and derives order areas, rent mode and a reload
 * signal from the main state LiveData. Errors from the driver session are mapped and either routed
 * to the session-expired handling or posted as events, and the initial state is built from the
 * session's car, order and rent mode.
 */
package app.map.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import a90.SelfieRepository
import authorization.repository.AuthorizationRepository
import app.orders.domain.UserIdRepository
import app.loyalty.BonusBalance
import app.benefits.BenefitsApi
import app.map.models.CityMarker
import app.map.models.ZoneData
import carlocation.CarLocationRepository
import app.geo.GeoJson
import app.profile.repository.BonusRepository
import f70.BookingUseCase
import app.zones.repository.CityRepository
import app.profile.repository.UserProfileRepository
import app.analytics3.BannerAnalytics
import i80.Story2
import app.config2.Feature
import app.orders.domain.GetOrderDetailsUseCase
import app.analytics3.LocationRequester
import app.zones.repository.ZonesRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import core.SingleLiveEvent
import app.car.booking.RentMode
import app.stories.repository.StoriesRepository
import app.viewmodel.BaseViewModel
import network.SettingsRepository
import app.errormapping.ErrorMapper
import app.order.repository.DriverSession
import app.errors.ErrorDispatcher
import network.AppConfig
import dortetro.GetDorteTroAvailableUseCase
import tg0.RegistrationStep
import app.analytics3.CarCardAnalytics
import app.api4.LastLocationRepository
import tariff.order.MapInteractor
import app.order.OrderDetails
import app.activeorder.ActiveOrderAreas
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.api.response.ServerCarInfo
import z90.LoyaltyBalanceMapper
import app.errors.ErrorReporter

@SuppressLint("MissingPermission")
class MapViewModel(
    private val mapInteractor: MapInteractor,
    private val bonusRepository: BonusRepository,
    private val analytics: GetOrderDetailsUseCase,
    private val locationRequester: LocationRequester,
    private val authorizationRepository: AuthorizationRepository,
    private val errorMapper: ErrorMapper,
    private val carLocationRepository: CarLocationRepository,
    private val settingsRepository: SettingsRepository,
    private val zonesRepository: ZonesRepository,
    private val errorDispatcher: ErrorDispatcher,
    private val getDorteTroAvailableUseCase: GetDorteTroAvailableUseCase,
    private val selfieRepository: SelfieRepository,
    private val bannerAnalytics: BannerAnalytics,
    private val carCardAnalytics: CarCardAnalytics,
    private val cityRepository: CityRepository,
    private val bookingUseCase: BookingUseCase,
    private val benefitsApi: BenefitsApi,
    private val userProfileRepository: UserProfileRepository,
    private val loyaltyBalanceMapper: LoyaltyBalanceMapper,
    private val lastLocationRepository: LastLocationRepository,
    private val storiesRepository: StoriesRepository,
    private val errorReporter: ErrorReporter,
    private val driverSession: DriverSession,
    private val userIdRepository: UserIdRepository,
    private val configRepository: AppConfig
) : BaseViewModel<MapViewModel.MapState, MapViewModel.MapAction>() {

    /**
     * Declared as read-only LiveData, so activeOrder and bookingStatusLive only re-emit when the
     * base class pushes a new MapState into it.
     */
    val stateLiveData: LiveData<MapState> = MutableLiveData()

    val carListLiveData: LiveData<List<CityMarker>> = zonesRepository.getCityLiveData()

    val activeOrder: LiveData<ActiveOrderAreas> =
        stateLiveData.map { getFilterFromState(it) }

    val actionsLiveData = MutableLiveData<MapAction>()

    /**
     * Starts at BOOKING and is exposed read-only through bannerFlow, so only this class can change
     * the banner step.
     */
    private val bannerStatus = MutableStateFlow(RegistrationStep.BOOKING)
    val bannerFlow = bannerStatus.asStateFlow()

    val errorEvent = SingleLiveEvent<ErrorResponse>()
    val throwableEvent = SingleLiveEvent<Throwable>()
    val apiResponseEvent: SingleLiveEvent<ServerCarInfo> = SingleLiveEvent()
    val booleanEvent = SingleLiveEvent<Boolean>()

    private val alertFlow = MutableStateFlow(Story2.Default)
    val alertFlowReadOnly = alertFlow.asStateFlow()

    val bookingStatusLive: LiveData<RentMode> = stateLiveData.map { it.rentMode }
    val reloadChannel = MediatorLiveData<Boolean>()
    val carLocationsLiveData = MutableLiveData<GeoJson>()
    val carLocationsState: LiveData<GeoJson> = carLocationsLiveData

    private val chooseCarLocationFlow = MutableStateFlow(false)
    val chooseCarLocationFlowReadOnly = chooseCarLocationFlow.asStateFlow()

    val pairEvent = SingleLiveEvent<Pair<OrderDetails, Boolean>>()
    /**
     * Starts true.
     */
    private var autoUpdating = true
    private val nearbyCarsLiveData: LiveData<List<ZoneData>> = MutableLiveData()

    /**
     * Kotlin runs property initializers in declaration order, so this must stay below
     * reloadChannel, bookingStatusLive and nearbyCarsLiveData or observeLoadingState would read
     * fields that are still null.
     */
    val loadingLiveData: LiveData<Boolean> = observeLoadingState()

    private fun loadBonusBalance(): Job {
        return viewModelScope.launch {
            try {
                // Both flags are read before any request so that the same values choose the
                // repository call and the ShowBonusBalance payload.
                val isSyrovelLoyaltyEnabled = featureRepository.isEnabled(Feature.IS_SYROVEL_LOYALTY_ENABLED)
                val isNewLoyaltyProgram = featureRepository.isEnabled(Feature.IS_NEW_LOYALTY_PROGRAM)
                val balance = if (isSyrovelLoyaltyEnabled) {
                    // getOrThrow turns a failed Result into an exception, so any repository or
                    // mapping failure ends in the empty catch and neither action is sent.
                    bonusRepository.getLoyaltyBalance()
                        .map { loyaltyBalanceMapper.map(bonusBalanceMapper.map(it), isNewLoyaltyProgram) }
                        .getOrThrow()
                } else {
                    bonusRepository.getBonusBalance()
                        .map { bonusBalanceMapper.map(it) }
                        .getOrThrow()
                }
                // With the Syrovel flag on and loyalty status REFUSED, isRefused is true, so
                // ShowBonusBalance carries null even though the balance loaded.
                val isRefused = balance.loyalty?.status == BonusBalance.Loyalty.Status.REFUSED
                sendAction(MapAction.SetNewLoyaltyProgram(isNewLoyaltyProgram))
                // No balance is shown without the Syrovel programme or once the user refused it
                sendAction(MapAction.ShowBonusBalance(if (!isSyrovelLoyaltyEnabled || isRefused) null else balance))
            } catch (e: Exception) { }
        }
    }

    private fun loadCityMarkers(): Job {
        return viewModelScope.launch {
            // On failure the error is reported and an empty list is used, so GetCityData is sent
            // on every run, with either the loaded markers or none.
            val markers = try {
                cityRepository.getCityMarkers(
                    lat = lastLocationRepository.getLatitude(),
                    lon = lastLocationRepository.getLongitude()
                ).getOrThrow()
            } catch (e: Exception) {
                errorReporter.notifyHandlers(Exception("Get city markers error. \u041cessage ${e.message}"))
                emptyList()
            }
            sendAction(MapAction.GetCityData(markers))
        }
    }

    private fun observeLoadingState(): MediatorLiveData<Boolean> {
        // Both sources check the same two conditions, so the order in which rent mode and nearby
        // cars arrive does not matter. Example: rent mode turns NORMAL while nearby cars hold 3
        // entries, so true is emitted.
        reloadChannel.addSource(bookingStatusLive) { status ->
            if (status == RentMode.NORMAL && nearbyCarsLiveData.value.isNullOrEmpty().not()) {
                // Only true is ever set here; nothing in this class resets the channel to false.
                reloadChannel.value = true
            }
        }
        reloadChannel.addSource(nearbyCarsLiveData) { cars ->
            if (bookingStatusLive.value == RentMode.NORMAL && cars.isNullOrEmpty().not()) {
                reloadChannel.value = true
            }
        }
        return reloadChannel
    }

    private fun observeErrors() {
        // postValue lets the session invoke this callback from any thread, and the value reaches
        // observers on the main thread.
        driverSession.setErrorCallback { exception ->
            val error = errorMapper.toErrorResponse(exception)
            // A 406 code skips errorEvent and goes to the session-expired handling; every other
            // mapped error is posted for the UI.
            if (error.code == 406) {
                handleSessionExpired()
            } else {
                errorEvent.postValue(error)
            }
        }
    }

    private fun stopUpdates(): Job {
        // Shutting the session down inside viewModelScope ties the call to the view model's
        // lifetime; the returned Job lets callers wait for it or cancel it.
        return viewModelScope.launch { driverSession.shutdown() }
    }

    private fun loadProfileUrl(): Job {
        return viewModelScope.launch {
            try {
                val response = profileUrlRepository.getProfileUrl()
                sendAction(MapAction.GetProfileUrl(response))
            } catch (e: Exception) { }
        }
    }

    private fun postResponseEvent(response: ServerCarInfo) {
        // Assigning value directly means this must run on the main thread.
        apiResponseEvent.value = response
    }

    private fun ignoreError(e: Throwable) {}

    private fun getFilterFromState(state: MapState): ActiveOrderAreas {
        return state.activeOrderAreas
    }

    private fun createState(): MapState {
        // The car and order are read once so that MapActionLoader and the returned state use the
        // same snapshot.
        val car = driverSession.car
        val order = driverSession.carOrder

        viewModelScope.launch {
            MapActionLoader(car, order, this@MapViewModel)
        }

        // When location status is available, location and zones are cleared with null updates;
        // otherwise startUpdates is called.
        if (isLocationStatusAvailable()) {
            sendAction(MapAction.UpdateLocation(null))
            sendAction(MapAction.UpdateZones(null))
        } else {
            startUpdates()
        }

        // Copies the current state rather than building a new one, so fields not listed keep their
        // values. The banner is kept only when location status is unavailable and is cleared to
        // null otherwise.
        return getCurrentState().copy(
            rentMode = driverSession.rentMode,
            receipt = driverSession.receipt,
            car = car,
            order = order,
            isHighlightServiceButton = driverSession.isBannerShown,
            banner = if (isLocationStatusAvailable().not()) getCurrentState().banner else null
        )
    }
}
