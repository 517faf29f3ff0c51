/*
 * Holds the map screen's state as one MapState, starting from its default, and derives each
 * view-facing stream from it: mapped lists, markers, location and loading, a distinct copy of the
 * whole state, and a switchMap for the rent mode. Beside the state it keeps StateFlows for the
 * banner step, alert and car-location choice, and event holders for errors, throwables, server car
 * info, deeplink URIs and order details. At construction, init starts coroutines in
 * viewModelScope: eight collect repository flows into collector objects given this view model,
 * four run suspend methods, and observeLoadingState is called directly.
 */
package app.map.viewmodel

import alerts.Story2
import app.analytics3.BannerAnalytics
import app.analytics3.CarCardAnalytics
import app.analytics3.CardBindAnalytics
import app.analytics3.MapScreenAnalytics
import android.annotation.SuppressLint
import android.location.Location
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import authorization.repository.AuthorizationRepository
import r00.BannerRepository
import app.viewmodel.BaseViewModel
import app.benefits.BenefitsApi
import bonus.FormatBonusBalanceUseCase
import bonus.UpdateBonusBalanceLoyaltyProgramUseCase
import booking.CarsTab
import app.car.booking.RentMode
import carlocation.CarLocationRepository
import meltatec.MeltaTecRepository
import repository.ConfigRepository
import core.SingleLiveEvent
import core.mapValue
import app.errors.ErrorDispatcher
import app.deeplinks.AnalyticsTracker
import app.errormapping.ErrorMapper
import filtermode.FilterMode
import filter.repository.FiltersRepository
import app.finishorder.FinishOrderRepository
import app.geo.GeoJson
import geojson.GeoJsonConsumer
import geojson.GeoJsonEmitter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.api4.LastLocationRepository
import location.LocationProvider
import app.map.models.CityMarker
import app.map.models.PinData
import app.map.models.ZoneData
import tariff.order.OrderInfoMapper
import app.cyvirio.CyviRioRepository
import network.AppConfig
import notifications.Notification
import app.notification.NotificationRepository
import app.order.repository.DriverSession
import app.activeorder.ActiveOrderAreas
import app.order.OrderDetails
import app.orders.domain.GetOrderDetailsUseCase
import app.orders.domain.SaveLastOrderCarUseCase
import app.profile.repository.UserProfileRepository
import radar.RadarRepository
import radarsettings.RadarEnabledRepository
import refuel.RefuelRepository
import app.registration3.RegistrationRepository
import registrationsteps.RegistrationStep
import review.ReviewRepository
import selfie.SelfieRepository
import dortetro.GetDorteTroAvailableUseCase
import app.stories.repository.StoriesRepository
import storydomain.GetStoryByCodeUseCase
import carlocation.usecase.SetCarLocationScreenAnalyticTracker
import userid.UserIdRepository
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.api.response.ServerCarInfo
import app.zones.repository.ZonesRepository

/**
 * Turns off lint's MissingPermission check for the whole class, including the location updates
 * collected in init.
 */
@SuppressLint("MissingPermission")
class MapViewModel(
    private val filtersRepository: FiltersRepository,
    private val melleVioFinishAreaOrderMapper: OrderInfoMapper,
    private val userProfileRepository: UserProfileRepository,
    private val startScreenAnalyticLogsTracker: MapScreenAnalytics,
    private val carBeforeOrderAnalyticLogsTracker: CarCardAnalytics,
    private val getOrderDetailsUseCase: GetOrderDetailsUseCase,
    private val errorHandler: ErrorMapper,
    private val carLocationRepository: CarLocationRepository,
    private val analyticLogsTracker: SetCarLocationScreenAnalyticTracker,
    private val webApi: AppConfig,
    private val configRepository: ConfigRepository,
    private val bannerRepository: BannerRepository,
    private val bannerAnalyticsLogsTracker: BannerAnalytics,
    private val meltaTecRepository: MeltaTecRepository,
    private val deeplinkHandler: AnalyticsTracker,
    private val finishOrderRepository: FinishOrderRepository,
    private val radarEnabledRepository: RadarEnabledRepository,
    private val radarRepository: RadarRepository,
    private val refuelRepository: RefuelRepository,
    private val userIdRepository: UserIdRepository,
    private val geoJsonConsumer: GeoJsonConsumer,
    private val geoJsonEmitter: GeoJsonEmitter,
    private val fusedLocationClient: LocationProvider,
    private val selfieRepository: SelfieRepository,
    private val zonesRepository: ZonesRepository,
    private val reviewRepository: ReviewRepository,
    private val profileRepository: UserProfileRepository,
    private val syrovelRepository: BenefitsApi,
    private val cyviRioRepository: CyviRioRepository,
    private val notificationsRepository: NotificationRepository,
    private val authorizationRepository: AuthorizationRepository,
    private val registrationRepository: RegistrationRepository,
    private val formatBonusBalanceUseCase: FormatBonusBalanceUseCase,
    private val updateBonusBalanceLoyaltyProgramUseCase: UpdateBonusBalanceLoyaltyProgramUseCase,
    private val lastLocationRepository: LastLocationRepository,
    private val storiesRepository: StoriesRepository,
    private val getStoryByCodeUseCase: GetStoryByCodeUseCase,
    private val chooseCardAnalyticsTracker: CardBindAnalytics,
    private val crashlytics: ErrorDispatcher,
    private val orderRepository: DriverSession,
    private val saveLastOrderUseCase: SaveLastOrderCarUseCase,
    private val getDorteTroAvailableUseCase: GetDorteTroAvailableUseCase,
) : BaseViewModel<MapViewModel.MapState, MapViewModel.MapAction>(MapViewModel.MapState()) {

    // distinctUntilChanged passes a state on only when it differs by equals from the last one
    // emitted, so posting an identical MapState twice reaches observers once.
    private val stateLiveData: LiveData<MapState> = getState().distinctUntilChanged()

    // Rebuilt from every state emission by getCategoryList, so the marker list changes only
    // through a state change.
    private val carListLiveData: LiveData<List<CityMarker>> = getState().mapValue {
        getCategoryList(it)
    }

    // Derived from state by toActiveOrderAreas on each emission.
    private val activeOrder: LiveData<ActiveOrderAreas> = getState().mapValue { state ->
        toActiveOrderAreas(state)
    }

    // Not derived from state; created without an initial value, so observers get nothing until one
    // is set.
    private val actionsLiveData = MutableLiveData<MapAction>()
    // Loading flag computed from each state by isLoading.
    private val loadingLiveData: LiveData<Boolean> = getState().mapValue { state ->
        isLoading(state)
    }

    // Starts at null; as a MutableStateFlow it keeps only the latest step and does not re-emit a
    // value equal to the current one.
    private val bannerStatus = MutableStateFlow<RegistrationStep?>(
        null
    )
    // Read-only view of bannerStatus, so holders of this field cannot change the step.
    private val bannerFlow: StateFlow<RegistrationStep?> = bannerStatus.asStateFlow()
    private val errorEvent = SingleLiveEvent<ErrorResponse>()
    private val throwableEvent = SingleLiveEvent<Throwable>()
    private val apiResponseEvent = SingleLiveEvent<ServerCarInfo>()
    private val booleanEvent = SingleLiveEvent<Boolean>()

    // Alert story, null at start; alertFlowReadOnly below is its read-only view.
    private val alertFlow = MutableStateFlow<Story2?>(null)
    private val alertFlowReadOnly: StateFlow<Story2?> = alertFlow.asStateFlow()

    // For each state, createStateFlow(this, state) gives a new source, and switchMap detaches the
    // previous one, so only the newest state's source feeds this field. distinctUntilChanged then
    // drops repeats: if the old and new sources both produce an equal RentMode, observers see it
    // once.
    private val bookingStatusLive: LiveData<RentMode> = getState().switchMap { state ->
        createStateFlow(this, state)
    }.distinctUntilChanged()

    private val booleanMediatorLiveData = MediatorLiveData<Boolean>()

    // Mutable holder for car GeoJson, starting at null; carLocationsState exposes this same object
    // typed as plain LiveData.
    private val carLocationsLiveData = MutableLiveData<GeoJson?>(null)
    private val carLocationsState: LiveData<GeoJson?> = carLocationsLiveData

    // Starts false; chooseCarLocationFlowReadOnly is its read-only view.
    private val chooseCarLocationFlow = MutableStateFlow(false)
    private val chooseCarLocationFlowReadOnly: StateFlow<Boolean> = chooseCarLocationFlow.asStateFlow()

    // Carries order details together with a boolean flag as one event value.
    private val pairEvent = SingleLiveEvent<Pair<OrderDetails, Boolean>>()
    private val cameraPositionDisposable: CoroutineExceptionHandler = SilentExceptionHandler(CoroutineExceptionHandler.Key)
    // Unlike the handler above, this one is built with a reference to the view model.
    private val locationRequester: CoroutineExceptionHandler = ErrorReportingExceptionHandler(CoroutineExceptionHandler.Key, this)

    // Location taken from each state by getLocation.
    private val lastLocationState: LiveData<Location> = getState().mapValue { state ->
        getLocation(state)
    }

    private var autoUpdating: Boolean = true

    // Recomputed from state by getStoryList on every emission.
    private val nearbyCarsLiveData: LiveData<List<ZoneData>> = getState().mapValue { state ->
        getStoryList(state)
    }

    // Set of pins recomputed from state by getSelectedZoneIds.
    private val pins: LiveData<Set<PinData>> = getState().mapValue { state ->
        getSelectedZoneIds(state)
    }

    private val deeplinkUriEvent = SingleLiveEvent<Uri>()

    // Notification list recomputed from state by getPinList.
    private val couponsLiveData: LiveData<List<Notification>> = getState().mapValue { state ->
        getPinList(state)
    }

    // Cars-tab state recomputed from state by getLocationPermissionState.
    private val carsTabState: LiveData<CarsTab.State> = getState().mapValue { state ->
        getLocationPermissionState(state)
    }

    // viewModelScope uses the main dispatcher in immediate mode, so each launch begins at once, in
    // the order written, and runs until its first suspension. Every coroutine here is cancelled
    // together when the view model is cleared.
    init {
        with(viewModelScope) {
            // Inside with(viewModelScope) and a launch block, this is a coroutine scope, so the
            // collector needs this@MapViewModel to receive the view model.
            launch { filtersRepository.observeFilters(FilterMode.MAIN).collect(EmptyStateCollector(this@MapViewModel)) }
            // Each suspend method gets its own coroutine, so none waits on another to return or on
            // the collections started around it.
            launch(block = { refreshSuspend() })
            launch(block = { reloadSuspend() })
            launch(block = { carLocationRepository.observeCarLocation().collect(ZoneSelectionCollector(this@MapViewModel)) })
            // Called directly, not launched, so it runs synchronously during construction, after
            // the car-location collection starts and before syncSuspend.
            observeLoadingState()
            launch(block = { syncSuspend() })
            launch { finishOrderRepository.finishOrderEvents().collect(PairStateCollector(this@MapViewModel)) }
            launch { orderRepository.resetEvents().collect(ResetCollector(this@MapViewModel)) }
            launch { fusedLocationClient.locationUpdates().collect(LocationCollector(this@MapViewModel)) }
            // collectLatest cancels PostLoadAction's work on an earlier error if a newer one
            // arrives while it is still suspended, so only the newest error is handled to
            // completion.
            launch { syrovelRepository.observeErrors().collectLatest(PostLoadAction(this@MapViewModel)) }
            launch { orderRepository.selectedCarEvents().collect(SelectedCarCollector(this@MapViewModel)) }
            launch(block = { updateSuspend() })
            // Last coroutine started. Map-state events from the order repository go to
            // MapStateCollector.
            launch { orderRepository.mapStateEvents().collect(MapStateCollector(this@MapViewModel)) }
        }
    }

}
