/*
 * Holds the map screen's state as one immutable ViewState, and reduce turns each MapEvent into a
 * copy of that state with the affected fields changed. From init, long-lived flows (filter flag,
 * green areas, layers, current city, car-location body) are collected in viewModelScope. onStart
 * and onStop open and close the app-data feed and the status-update collection. Most public
 * LiveData fields each project one ViewState field for the screen. hintLiveEvent,
 * chooseModeLiveData, showCarLocationLiveData, errorLiveEvent and responseLiveEvent are assigned
 * directly and never pass through reduce.
 */
package dalrodex.today.activities.map.viewmodel

import account.GetProfileUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import autosearch.SearchResponse
import base.BaseViewModel
import carlocation.AnalyticLogsTracker
import carlocation.GetCarLocationBodyUseCase
import carlocation.IsCarLocationAvailableUseCase
import carlocation.OnRemoveCarLocationBodyOnTimeoutUseCase
import carlocation.ResendCarLocationResultUseCase
import carlocationdata.CarLocationBody
import carmodels.CarsData
import core.Coordinates
import core.DebugFeature
import core.DebugSettingsRepository
import errors.ErrorHandler
import formatting.formatMoney
import geo.GreenArea
import insurance.Insurance
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mapmodels.ActiveOrderData
import mapmodels.CityMarker
import mapmodels.Hint
import mappers.FixTariffFinishAreaOrderMapper
import mapusecases.CallStatusUpdateUseCase
import mapusecases.GetActiveOrderDataUseCase
import mapusecases.GetBonusBalanceUseCase
import mapusecases.GetCarsUseCase
import mapusecases.GetCityMarkersUseCase
import mapusecases.GetCurrentCityUseCase
import mapusecases.GetGreenAreasUseCase
import mapusecases.GetHintsUseCase
import mapusecases.GetLayersUseCase
import mapusecases.GetLongTermRentalUrlUseCase
import mapusecases.PutLocationToMapUseCase
import mapusecases.SetHintAsWatchedUseCase
import mapusecases.StartReceivingAppDataUseCase
import mapusecases.StopReceivingAppDataUseCase
import mvi.UiState
import mvi.ViewAction
import network.WebApi
import orderdetails.GetOrderDetailsUseCase
import orders.OrderDetails
import reporting.CrashReporter
import statususecases.GetAutosearchDataUseCase
import statususecases.GetBookingStatusUseCase
import statususecases.GetBtKeyUseCase
import statususecases.GetCarOrderUseCase
import statususecases.GetCarUseCase
import statususecases.GetGasUseCase
import statususecases.GetInvoiceUseCase
import statususecases.GetKaskoStatus
import statususecases.GetLifeStatus
import statususecases.GetStatusUpdateStateUseCase
import statususecases.IsFilterActiveUseCase
import statususecases.IsNeedUploadSelfieUseCase
import statususecases.IsRentActiveStatusUseCase
import stories.IsStoriesAvailableUseCase
import utils.LiveEvent
import utils.mapDistinct
import dalrodex.today.analyticsV2.domain.tracker.CarBeforeOrderAnalyticLogsTracker
import dalrodex.today.analyticsV2.domain.tracker.StartScreenAnalyticLogsTracker
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.api.response.ProfileData
import dalrodex.today.api.response.StatusResponse
import dalrodex.today.gas.data.FuelData
import dalrodex.today.models.map.BookingStatus
import dalrodex.today.models.map.Car
import dalrodex.today.models.map.Invoice
import dalrodex.today.models.map.Layer
import dalrodex.today.models.map.Order
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class MapViewModel(
    private val startReceivingAppDataUseCase: StartReceivingAppDataUseCase,
    private val stopReceivingAppDataUseCase: StopReceivingAppDataUseCase,
    private val putLocationToMapRepositoryUseCase: PutLocationToMapUseCase,
    private val getStatusUpdateStateUseCase: GetStatusUpdateStateUseCase,
    private val callStatusUpdateUseCase: CallStatusUpdateUseCase,
    private val getGreenAreasUseCase: GetGreenAreasUseCase,
    private val getCurrentCityUseCase: GetCurrentCityUseCase,
    private val getCarsUseCase: GetCarsUseCase,
    private val getLayersUseCase: GetLayersUseCase,
    private val getAutosearchDataUseCase: GetAutosearchDataUseCase,
    private val getBookingStatusUseCase: GetBookingStatusUseCase,
    private val getBtKeyUseCase: GetBtKeyUseCase,
    private val getCarOrderUseCase: GetCarOrderUseCase,
    private val getCarUseCase: GetCarUseCase,
    private val getGasUseCase: GetGasUseCase,
    private val getInvoiceUseCase: GetInvoiceUseCase,
    private val getKaskoStatus: GetKaskoStatus,
    private val getLifeStatus: GetLifeStatus,
    private val isFilterActiveUseCase: IsFilterActiveUseCase,
    private val isRentActiveStatusUseCase: IsRentActiveStatusUseCase,
    internal val melleVioFinishAreaOrderMapper: FixTariffFinishAreaOrderMapper,
    internal val getCityMarkersUseCase: GetCityMarkersUseCase,
    internal val getBonusBalanceUseCase: GetBonusBalanceUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    internal val getHintsUseCase: GetHintsUseCase,
    private val setHintAsWatchedUseCase: SetHintAsWatchedUseCase,
    private val startScreenAnalyticLogsTracker: StartScreenAnalyticLogsTracker,
    private val getActiveOrderDataUseCase: GetActiveOrderDataUseCase,
    private val isNeedUploadSelfieUseCase: IsNeedUploadSelfieUseCase,
    private val carBeforeOrderAnalyticLogsTracker: CarBeforeOrderAnalyticLogsTracker,
    private val getOrderDetailsUseCase: GetOrderDetailsUseCase,
    private val getLongTermRentalUrlUseCase: GetLongTermRentalUrlUseCase,
    private val errorHandler: ErrorHandler,
    private val resendCarLocationResultUseCase: ResendCarLocationResultUseCase,
    private val onRemoveCarLocationBodyOnTimeoutUseCase: OnRemoveCarLocationBodyOnTimeoutUseCase,
    private val getCarLocationBodyUseCase: GetCarLocationBodyUseCase,
    internal val isCarLocationAvailableUseCase: IsCarLocationAvailableUseCase,
    private val analyticLogsTracker: AnalyticLogsTracker,
    private val crashlytics: CrashReporter,
    private val webApi: WebApi,
    private val isStoriesAvailableUseCase: IsStoriesAvailableUseCase,
    private val debugSettingsRepository: DebugSettingsRepository
) : BaseViewModel<MapViewModel.ViewState, MapViewModel.MapEvent>(ViewState()) {
    // Delay in milliseconds (30 s) that showTrackMapOpen waits before leaving car-location choose
    // mode.
    private val periodMillis = 30000

    // distinctUntilChanged compares ViewState by data-class equality, so an event whose copy
    // equals the current state emits nothing here.
    val stateLiveData: LiveData<ViewState> = viewState.distinctUntilChanged()
    private val isLoadingLiveData: LiveData<Boolean> = mapDistinct(viewState) { it.isLoading }
    val hintsLiveData: LiveData<List<CityMarker>> = mapDistinct(viewState) { it.cityMarkers }
    val bonusBalanceLiveData: LiveData<String> = mapDistinct(viewState) { it.bonusBalance }
    val hintVisibleLiveData: LiveData<Boolean> = mapDistinct(viewState) { it.hintVisible }
    val currentHintLiveData: LiveData<Hint?> = mapDistinct(viewState) { it.hint }
    val activeOrderDataLiveData: LiveData<ActiveOrderData> = mapDistinct(viewState) { it.finishAreaData }
    // Receives OpenDebtActivity from onDebtError; reduce has no case for that event, so it reaches
    // the screen only through this field.
    val hintLiveEvent = MutableLiveData<MapEvent>()
    // Set directly rather than through reduce, and read by showTrackMapOpen; it is separate from
    // ViewState.chooseCarLocationMode.
    val chooseModeLiveData = MutableLiveData(false)
    val showCarLocationLiveData = MutableLiveData(false)
    val carInfoLiveData: LiveData<Car?> = mapDistinct(viewState) { it.car }
    val isFilterActiveLiveData: LiveData<Boolean> = mapDistinct(viewState) { it.isFilterActive }
    val pairLiveData: LiveData<Pair<OrderDetails, Boolean>?> = mapDistinct(viewState) { it.orderDetalization }
    val longTermRentalUrlLiveData: LiveData<String?> = mapDistinct(viewState) { it.longTermRentalUrl }
    val isStoriesVisibleLiveData: LiveData<Boolean> = mapDistinct(viewState) { it.isStoriesVisible }
    val greenAreasLiveData: LiveData<List<GreenArea>> = mapDistinct(viewState) { it.currentGreenAreas }
    val layersLiveData: LiveData<List<Layer>> = mapDistinct(viewState) { it.layers }

    // Holds the coroutine from startUpdates. startUpdates overwrites it without cancelling a
    // previous job, so each onStart is expected to be followed by onStop before the next onStart.
    private var statusJob: Job? = null
    // Null until assigned; while null, updateCityData does nothing.
    internal var currentCity: String? = null
    // Green areas keyed by city. Choose mode shows only the entry for currentCity, while
    // updateCityData shows every city's areas combined.
    internal var greenAreasByCity: Map<String, List<GreenArea>>? = null

    val errorLiveEvent = LiveEvent<ErrorResponse>()
    val responseLiveEvent = LiveEvent<StatusResponse>()

    // Actions fed to reduce. OpenDebtActivity is the only one that reduce does not map, and it is
    // delivered through hintLiveEvent instead.
    sealed class MapEvent : ViewAction {
        object HideHint : MapEvent()
        object Loading : MapEvent()
        object Idle : MapEvent()
        object Stories : MapEvent()
        object ItemsLoaded : MapEvent()
        data class SetGreenAreas(val currentGreenAreas: List<GreenArea>) : MapEvent()
        data class SetChooseCarLocationMode(val chooseCarLocationMode: Boolean) : MapEvent()
        data class SetLongTermRentalUrl(val url: String?) : MapEvent()
        data class ShowActiveOrder(val activeOrderData: ActiveOrderData) : MapEvent()
        data class ShowCarLocationOrInvoice(val orderDetalization: Pair<OrderDetails, Boolean>?) :
            MapEvent()

        data class ShowHint(val hint: Hint) : MapEvent()
        data class UpdateFilterActive(val isFilterActive: Boolean) : MapEvent()
        data class GetBonusBalance(val bonusBalance: String) : MapEvent()
        data class GetCityData(val cityMarkers: List<CityMarker>) : MapEvent()
        data class OpenDebtActivity(
            val profile: ProfileData,
            val balance: String,
        ) : MapEvent()

        data class SetAdditionalLayers(val layers: List<Layer>) : MapEvent()
    }

    // Defaults describe the screen before any data arrives: no cars, booking status UNDEFINED, an
    // empty Bluetooth key string and no hint shown. hasBookingStatus depends on UNDEFINED being
    // the starting value.
    data class ViewState(
        val isLoading: Boolean = false,
        val currentGreenAreas: List<GreenArea> = emptyList(),
        val cars: CarsData = CarsData(items = emptyList()),
        val layers: List<Layer> = ArrayList(),
        val cityMarkers: List<CityMarker> = mutableListOf(),
        val bookingStatus: BookingStatus = BookingStatus.UNDEFINED,
        val invoice: Invoice? = null,
        val car: Car? = null,
        val carOrder: Order? = null,
        val gas: FuelData? = null,
        val isFilterActive: Boolean = false,
        val btKey: String = "",
        val autosearchData: SearchResponse? = null,
        val insuranceKasko: Insurance? = null,
        val insuranceLife: Insurance? = null,
        val bonusBalance: String = "",
        val hint: Hint? = null,
        val hintVisible: Boolean = false,
        val finishAreaData: ActiveOrderData = ActiveOrderData(null, emptyList()),
        val isNeedUploadSelfie: Boolean = false,
        val orderDetalization: Pair<OrderDetails, Boolean>? = null,
        val chooseCarLocationMode: Boolean = false,
        val longTermRentalUrl: String? = null,
        val isStoriesVisible: Boolean = false
    ) : UiState

    // Five independent collectors start as soon as the model is created, each in its own
    // coroutine, so a failure in one does not stop the others. Only the green-area flow has its
    // exceptions turned into an error event.
    init {
        viewModelScope.launch {
            // stateIn with a scope suspends until the first value arrives and then shares the
            // latest value, so the collector always starts from a current filter flag.
            isFilterActiveUseCase.invoke().stateIn(this).collect(BooleanEmitter(this@MapViewModel))
        }
        viewModelScope.launch {
            try {
                getGreenAreasUseCase.invoke().collect(GroupedItemsCollector(this@MapViewModel))
            } catch (error: Exception) {
                // errorHandler converts the exception to an ErrorResponse for the screen. After
                // this the green-area flow is no longer collected for the rest of the model's
                // life.
                errorLiveEvent.value = errorHandler.handle(error)
            }
        }
        viewModelScope.launch {
            getLayersUseCase.invoke().collect(ListCollector(this@MapViewModel))
        }
        viewModelScope.launch {
            getCurrentCityUseCase.invoke().collect(StringCollector(this@MapViewModel))
        }
        viewModelScope.launch {
            getCarLocationBodyUseCase.invoke().collect(PairCollector(this@MapViewModel))
        }
    }

    // Returns the launched Job so callers can wait for or cancel the check.
    fun checkCarInfo(orderDetalization: OrderDetails?): Job =
        viewModelScope.launch(block = CheckCarInfoCoroutine(orderDetalization, this))

    // Runs stopUpdates as well, so the status job and app-data feed also stop if the screen is
    // destroyed without onStop.
    override fun onCleared() {
        super.onCleared()
        stopUpdates()
    }

    // Shared by onStop and onCleared. Cancelling a null or finished job is harmless, and the
    // app-data feed is stopped in either case.
    private fun stopUpdates() {
        statusJob?.cancel()
        stopReceivingAppDataUseCase.invoke()
    }

    // Only reads the long-term rental URL into state. A failure is logged to the crash reporter
    // and swallowed, so onStart still goes on to startUpdates.
    private fun startReceiving() {
        try {
            handle(MapEvent.SetLongTermRentalUrl(getLongTermRentalUrlUseCase.invoke()))
        } catch (e: Exception) {
            crashlytics.log(e)
        }
    }

    // Order matters: the app-data feed is started and isLoading is set to true before the
    // status-update flow is collected. The collection keeps the job alive until stopUpdates
    // cancels it.
    private fun startUpdates() {
        statusJob = viewModelScope.launch {
            startReceivingAppDataUseCase.invoke()
            handle(MapEvent.Loading)
            getStatusUpdateStateUseCase.invoke().collect(UnitEmitter(this@MapViewModel))
        }
    }

    // Retries sending the last car location up to 8 times, 30 s apart; after the last failure the body is dropped.
    internal suspend fun resendLastCarsLocationResult(carLocationBody: CarLocationBody) {
        // Attempts are numbered 0 to 7. A success returns at once, failures 0 to 6 wait 30 s, and
        // failure 7 gives up. That is at most 7 waits, or 210 s of delay.
        for (attempt in 0 until 8) {
            try {
                resendCarLocationResultUseCase.invoke()
                return
            } catch (e: Exception) {
                if (attempt == 7) {
                    // The first coordinate is read as longitude and the second is passed first to
                    // the tracker.
                    val coordinates = carLocationBody.location.geometry.coordinates
                    val longitude = coordinates[0]
                    analyticLogsTracker.trackLocationSendTimeout(coordinates[1], longitude)
                    onRemoveCarLocationBodyOnTimeoutUseCase.invoke()
                } else {
                    delay(30000L)
                }
            }
        }
    }

    // Acts only when choose mode is on and the track-map conditions failed. After periodMillis it
    // leaves choose mode and asks the screen to show the car location. Example: choose mode true,
    // no location access, so 30 s later chooseModeLiveData is false and showCarLocationLiveData is
    // true.
    private fun showTrackMapOpen(conditions: Boolean) {
        if (chooseModeLiveData.value == true && conditions.not()) {
            viewModelScope.launch {
                delay(periodMillis.toLong())
                chooseModeLiveData.value = false
                showCarLocationLiveData.value = true
            }
        }
    }

    // Backs the ItemsLoaded event. Each use case is read synchronously and copied over the current
    // state. Fields not listed here (loading flag, hints, layers, green areas, bonus balance and
    // the rest) keep their values.
    private fun buildState(): ViewState {
        val current = state
        val cars = CarsData(items = getCarsUseCase.invoke())
        val autosearchData = getAutosearchDataUseCase.invoke()
        val bookingStatus = getBookingStatusUseCase.invoke()
        val btKey = getBtKeyUseCase.invoke()
        val carOrder = getCarOrderUseCase.invoke()
        val car = getCarUseCase.invoke()
        val gas = getGasUseCase.invoke()
        return current.copy(
            cars = cars,
            bookingStatus = bookingStatus,
            invoice = getInvoiceUseCase.invoke(),
            car = car,
            carOrder = carOrder,
            gas = gas,
            btKey = btKey,
            autosearchData = autosearchData,
            insuranceKasko = getKaskoStatus.invoke(),
            insuranceLife = getLifeStatus.invoke(),
            isNeedUploadSelfie = isNeedUploadSelfieUseCase.invoke()
        )
    }

    internal fun updateCityData() {
        // Does nothing while choose mode is on, so the single-city areas set by
        // setChooseCarLocationMode are not overwritten.
        if (currentCity != null && state.chooseCarLocationMode.not()) {
            // Combines the area lists of every city. If greenAreasByCity is null the function
            // returns without sending an event.
            val areas = greenAreasByCity?.flatMap { it.value }?.toList()
            handle(MapEvent.SetGreenAreas(areas ?: return))
        }
    }

    // The launch completes only after its async child finishes, so the returned Job tracks the
    // whole fetch even though the Deferred is never awaited.
    private fun fetchBonusBalance(): Job = viewModelScope.launch {
        async(block = BonusBalanceCoroutine(this@MapViewModel))
    }

    private fun fetchCityMarkers(): Job = viewModelScope.launch {
        async(block = CityMarkersLoader(this@MapViewModel))
    }

    private fun fetchHints(): Job = viewModelScope.launch {
        async(block = HintsLoader(this@MapViewModel))
    }

    // True only when viewState already holds a value and the booking status is NORMAL.
    private fun isOrderActive(): Boolean {
        val hasViewState: Boolean = viewState.value != null
        val booking = state.bookingStatus == BookingStatus.NORMAL
        return hasViewState && booking
    }

    // Order: the rental URL is stored, then status updates start, then hints are fetched
    // concurrently.
    fun onStart() {
        startReceiving()
        startUpdates()
        fetchHints()
    }

    fun onStop() {
        stopUpdates()
    }

    // Only the success branch is handled; a failed result is ignored and finishAreaData keeps its
    // old value.
    fun onUpdateActiveOrderData(): Job = viewModelScope.launch {
        getActiveOrderDataUseCase.execute().fold(MapResultHandler(this@MapViewModel), { })
    }

    // Waits 5 s before refreshing; bonus balance and active order then load concurrently, because
    // each starts its own coroutine.
    fun onUpdatingDataAfterRent() {
        viewModelScope.launch {
            delay(5000)
            fetchBonusBalance()
            onUpdateActiveOrderData()
        }
    }

    fun setChooseCarLocationMode(chooseCarLocationMode: Boolean) {
        // The mode event is handled first, so when switching off, updateCityData already sees
        // chooseCarLocationMode as false and restores all cities' areas.
        handle(MapEvent.SetChooseCarLocationMode(chooseCarLocationMode))
        when (chooseCarLocationMode) {
            // Switching on narrows the map to the current city's areas. With no entry for that
            // city, the areas shown do not change.
            true -> greenAreasByCity?.get(currentCity)
                ?.let { handle(MapEvent.SetGreenAreas(it)) }
            false -> updateCityData()
        }
    }

    // The subscription is added to disposables so that the base class owns its lifetime. The first
    // handler lambda sets isLoading to true and two later ones set it back to false. A response
    // goes to responseLiveEvent, and a throwable that is not an Exception is wrapped in one before
    // errorHandler sees it.
    fun requestStatus() {
        lr.d_2.e(
            disposables,
            webApi.getStatus().N()
                .j0(30L, TimeUnit.SECONDS)
                .g0(Ei.a_2.b())
                .Q(Oh.a_2.a())
                .y { handle(MapEvent.Loading) }
                .u { handle(MapEvent.Idle) }
                .z { handle(MapEvent.Idle) }
                .d0({ responseLiveEvent.value = it }, { errorLiveEvent.value = errorHandler.handle(it as? Exception ?: Exception(it)) })
        )
    }

    fun logMapShown(): Job = startScreenAnalyticLogsTracker.logMapShown()

    fun logRentStatus(): Job = startScreenAnalyticLogsTracker.logRentStatus(isRentActiveStatusUseCase.invoke())

    fun logMenuClick(): Job = startScreenAnalyticLogsTracker.logMenuClick()

    fun onCheckTrackMapOpen(
        isMeltaTecOrCarBookedFragmentInvisible: Boolean,
        isOnlyMapFinalActivityOnStack: Boolean,
        hasAccessToLocation: Boolean
    ) {
        // All four checks must hold. Example: an active NORMAL booking, location access and the
        // expected screen stack give true, which logs the event and leaves choose mode untouched.
        val conditions = hasAccessToLocation && isMeltaTecOrCarBookedFragmentInvisible &&
            isOnlyMapFinalActivityOnStack && isOrderActive()
        showTrackMapOpen(conditions)
        if (conditions) {
            carBeforeOrderAnalyticLogsTracker.trackMapOpen()
        }
    }

    fun logFilterClick(): Job = startScreenAnalyticLogsTracker.logFilterClick()

    // Searches the cars cached in state by the last ItemsLoaded rebuild, so it can miss cars that
    // setOnResult would find.
    fun getCarById(id: String): Car? {
        return state.cars.items.firstOrNull { it.id == id }
    }

    fun logLocationClick(): Job = startScreenAnalyticLogsTracker.logLocationClick()

    // Queries the use case directly rather than cached state. If the lookup throws, the error is
    // logged and onResult is never called; an unknown id calls it with null.
    fun setOnResult(id: String, onResult: (Car?) -> Unit) {
        try {
            onResult(getCarsUseCase.invoke().firstOrNull { it.id == id })
        } catch (e: Exception) {
            crashlytics.log(e)
        }
    }

    fun logCarsClick(): Job = startScreenAnalyticLogsTracker.logCarsClick(isRentActiveStatusUseCase.invoke())

    // runCatching swallows any exception, and the failure branch is empty, so a failed lookup
    // leaves state unchanged.
    fun getOrderDetailsAfterPushReceive(orderId: String): Job = viewModelScope.launch {
        runCatching {
            getOrderDetailsUseCase.execute(GetOrderDetailsUseCase.Params(orderId))
                .fold(FlagResultHandler(this@MapViewModel), { })
        }
    }

    // False until a rebuild stores a status other than the default UNDEFINED.
    fun hasBookingStatus(): Boolean = state.bookingStatus != BookingStatus.UNDEFINED

    fun onCheckStories() = viewModelScope.launch {
        // Stories are offered only when the debug STORIES feature is enabled. Once shown, no event
        // in reduce sets isStoriesVisible back to false.
        if (debugSettingsRepository.isEnabled(DebugFeature.STORIES).not()) return@launch

        val isAvailable = isStoriesAvailableUseCase.invoke()
        if (isAvailable) {
            handle(MapEvent.Stories)
        }
    }

    fun onClickCloseHint(hintId: String) = viewModelScope.launch {
        setHintAsWatchedUseCase.execute(SetHintAsWatchedUseCase.Params(hintId))
            .fold(ToggleStateHandler(this@MapViewModel), ErrorStateHandler(this@MapViewModel))
    }

    fun onDebtError() = viewModelScope.launch {
        val profile = getProfileUseCase.invoke()
        val events = hintLiveEvent
        val currentProfile = getProfileUseCase.invoke()

        // The balance is always shown as a negative amount: a balance of 1500 or -1500 both format
        // as -1500. The profile's currency is used, with a fixed symbol when it is null.
        val balance = formatMoney(-abs(profile.balance), profile.fraction, profile.currency ?: "\u20bd")

        events.value = MapEvent.OpenDebtActivity(
            profile = currentProfile,
            balance = balance
        )
    }

    fun onNeedUpdate(callback: (() -> Unit)?) {
        viewModelScope.launch {
            // The callback goes to the success handler only; a failed status update is ignored.
            callStatusUpdateUseCase.execute().fold(CompletionHandler(this@MapViewModel, callback), { })
        }
    }

    // Markers and bonus balance load concurrently and independently; one failing does not stop the
    // other.
    fun loadCityData() {
        fetchCityMarkers()
        fetchBonusBalance()
    }

    fun onReceiveLocation(location: Coordinates) = viewModelScope.launch {
        // Both result branches are empty, so the caller gets no feedback on success or failure.
        putLocationToMapRepositoryUseCase.execute(PutLocationToMapUseCase.Params(location)).fold({ }, { })
    }

    // Each event copies the current state with only its own fields changed, except ItemsLoaded,
    // which rebuilds from the use cases. The else branch catches only OpenDebtActivity, leaving
    // the state unchanged.
    override fun reduce(viewAction: MapEvent): ViewState {
        return when (viewAction) {
            is MapEvent.ItemsLoaded -> buildState()
            is MapEvent.Loading -> state.copy(isLoading = true)
            is MapEvent.Idle -> state.copy(isLoading = false)
            is MapEvent.GetCityData -> state.copy(cityMarkers = viewAction.cityMarkers)
            is MapEvent.GetBonusBalance -> state.copy(bonusBalance = viewAction.bonusBalance)
            is MapEvent.HideHint -> state.copy(hint = null, hintVisible = false)
            is MapEvent.ShowHint -> state.copy(hint = viewAction.hint, hintVisible = true)
            is MapEvent.ShowActiveOrder -> state.copy(finishAreaData = viewAction.activeOrderData)
            is MapEvent.UpdateFilterActive -> state.copy(isFilterActive = viewAction.isFilterActive)
            is MapEvent.ShowCarLocationOrInvoice -> state.copy(orderDetalization = viewAction.orderDetalization)
            is MapEvent.SetGreenAreas -> state.copy(currentGreenAreas = viewAction.currentGreenAreas)
            is MapEvent.SetChooseCarLocationMode -> state.copy(chooseCarLocationMode = viewAction.chooseCarLocationMode)
            is MapEvent.SetAdditionalLayers -> state.copy(layers = viewAction.layers)
            is MapEvent.SetLongTermRentalUrl -> state.copy(longTermRentalUrl = viewAction.url)
            is MapEvent.Stories -> state.copy(isStoriesVisible = true)
            else -> state
        }
    }
}
