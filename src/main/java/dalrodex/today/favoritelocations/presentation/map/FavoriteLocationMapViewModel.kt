/*
 * Drives a map screen that picks a favorite location: it streams zones and pins from
 * ZonesRepository into state, tracks the camera point, reverse-geocodes the point once movement
 * settles, and emits a GeoJSON feature for the chosen address. Every state change goes through
 * sendAction, whose ViewAction is turned into a new ViewState by reduce, and the public LiveData
 * fields are projections of that state. Points come in through onUpdateLastGeoPoint, which
 * truncates and stores them in lastGeoPoint. onNewCoordinatePosition then pushes lastGeoPoint into
 * geoPointFlow, where the init pipeline debounces and deduplicates it before MapEventCollector
 * receives it.
 */
package dalrodex.today.favoritelocations.presentation.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import app.mellevio.GeoAddress
import core.SingleLiveEvent
import core.map
import favoritelocation.repository.FavoriteLocationRepository
import favorites.FavoriteLocationGeoJson
import app.api4.DalroDexLatLng
import app.mellevio.domain.GetAddressByPointUseCase
import app.map.models.PinData
import app.map.models.ZoneData
import app.map.viewmodel.MapViewPortRectangle
import app.viewmodel.BaseViewModel
import app.zones.repository.ZonesRepository

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException

import dalrodex.today.api.response.BaseResponse
import dalrodex.today.tariffs.mellevio.presentation.card.TariffCardMapper

class FavoriteLocationMapViewModel(
    internal val repository: FavoriteLocationRepository,
    internal val getAddressByPointUseCase: GetAddressByPointUseCase,
    internal val melleVioCardInfoMapper: TariffCardMapper,
    internal val zonesRepository: ZonesRepository,
) : BaseViewModel<FavoriteLocationMapViewModel.ViewState, FavoriteLocationMapViewModel.ViewAction>(
    ViewState()
) {
    /**
     * Set only in the success branch of startReverseGeoCoding. onNextButtonClick does nothing
     * while it is null.
     */
    internal var selectedAddress: GeoAddress? = null

    /**
     * Holds the latest reverse-geocoding coroutine so it can be cancelled; a cancelled run reaches
     * handleFailure, which ignores it.
     */
    internal var reverseGeoJob: Job? = null

    private var zonesJob: Job? = null
    /**
     * Starts at (0, 0), which startReverseGeoCoding treats as "no point" and skips. Values
     * assigned later are always truncated first.
     */
    internal var lastGeoPoint: DalroDexLatLng = DalroDexLatLng(lng = 0.0, lat = 0.0)

    internal val geoPointFlow: MutableStateFlow<DalroDexLatLng> = MutableStateFlow(
        value = lastGeoPoint
    )

    private val errorHandler: CoroutineExceptionHandler = ErrorFlagHandler(CoroutineExceptionHandler.Key, this)
    /**
     * This is a character index in the coordinate's whole text, counting sign, integer digits and
     * dot, not a count of digits after the dot.
     */
    private val maxFractionDigits = 8

    val loading: LiveData<Boolean> = state.map { viewState -> viewState.isLoading }
    val zones: LiveData<List<ZoneData>> = state.map { viewState -> viewState.zoneData }
    val pins: LiveData<Set<PinData>> = state.map { viewState -> viewState.pinsData }
    val addressInfo: LiveData<String?> = state.map { viewState -> viewState.showAddressInfo }
    val serverMessageError: LiveData<String?> = state.map { viewState ->
        viewState.showServerMessageError
    }
    val cameraEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val geoPoint: LiveData<DalroDexLatLng?> = state.map { viewState ->
        viewState.currentGeoPoint
    }

    init {
        onLoadingZones()
        onLoadingPins()
        viewModelScope.launch {
            // onEach runs for every emission before any debounce, while the two 500 ms debounces
            // with a lat/lng comparison between them let only a settled, changed point reach the
            // collector.
            geoPointFlow
                .onEach(CancelJobOnCollect(this@FavoriteLocationMapViewModel))
                .debounce(500)
                .distinctUntilChanged { previous, current ->
                    previous.lng == current.lng && previous.lat == current.lat
                }
                .debounce(500)
                .collect(MapEventCollector(this@FavoriteLocationMapViewModel))
        }
    }

    /**
     * Gives the last index to keep. For short texts such as "1.5" (lastIndex 2), min(2, 8) keeps
     * the whole string.
     */
    private fun String.clampedLength() = kotlin.math.min(this.lastIndex, maxFractionDigits)

    // Keeps the characters of each coordinate's text up to index maxFractionDigits
    internal fun DalroDexLatLng.truncatePoint(): DalroDexLatLng {
        // Example: lat 55.123456789 becomes "55.123456789" with lastIndex 11; min(11, 8) = 8 keeps
        // "55.123456", giving 55.123456.
        val stringLat = lat.toString()
        val stringLng = lng.toString()
        return DalroDexLatLng(
            lat = stringLat.substring(
                0..stringLat.clampedLength()
            ).toDouble(),
            lng = stringLng.substring(
                0..stringLng.clampedLength()
            ).toDouble()
        )
    }

    /**
     * lastGeoPoint is stored already truncated, so both sides are cut the same way, and changes
     * beyond the kept characters do not count as movement.
     */
    internal fun DalroDexLatLng.hasMoved(): Boolean =
        lastGeoPoint != truncatePoint()

    /**
     * LoadingChanged(false) also clears the error and address text in reduce. Only Exception
     * instances are forwarded to onError.
     */
    internal fun handleError(throwable: Throwable) {
        sendAction(ViewAction.LoadingChanged(false))
        if (throwable is Exception) onError(throwable)
    }

    internal fun handleFailure(error: Throwable) {
        // runCatching also catches cancellation, so a cancelled reverse-geocode ends here silently
        // instead of showing an error.
        if (error is CancellationException) return
        handleError(error)
        val serverMessage = BaseResponse.fromThrowable(error)
        // Must follow handleError, because its LoadingChanged resets showServerMessageError to
        // null and would otherwise wipe this message.
        sendAction(ViewAction.ErrorReceived(serverMessage = serverMessage.text))
    }

    private fun onLoadingZones() =
        viewModelScope.launch {
            try {
                zonesRepository.observeZones().collect(ItemListCollector(this@FavoriteLocationMapViewModel))
            } catch (e: Exception) {
                handleError(e)
            } finally {
                // Runs whether the zone stream ends, fails or is cancelled, so the spinner is
                // always turned off.
                sendAction(ViewAction.LoadingChanged(isLoading = false))
            }
        }

    private fun onLoadingPins() =
        viewModelScope.launch {
            try {
                zonesRepository.observePins().collect(ItemSetCollector(this@FavoriteLocationMapViewModel))
            } catch (e: Exception) {
                handleError(e)
            } finally {
                sendAction(ViewAction.LoadingChanged(isLoading = false))
            }
        }

    internal fun startReverseGeoCoding(geoPoint: DalroDexLatLng) {
        // Skips the initial (0, 0) value of lastGeoPoint.
        if (geoPoint.lat == 0.0 && geoPoint.lng == 0.0) return
        reverseGeoJob = viewModelScope.launch {
            runCatching {
                sendAction(ViewAction.LoadingChanged(true))
                val geoParam = GetAddressByPointUseCase.FavoriteLocationPoint(geoPoint)
                return@runCatching getAddressByPointUseCase(geoParam)
            }.onSuccess { address ->
                sendAction(ViewAction.LoadingChanged(isLoading = false))
                selectedAddress = address
                sendAction(
                    ViewAction.AddressSelected(
                        address = melleVioCardInfoMapper.formatResponseAddress(address),
                        currentGeoPoint = geoPoint
                    )
                )
            }.onFailure(::handleFailure)
        }
    }

    fun loadZones(bounds: MapViewPortRectangle) {
        // Starts a new load only when no previous one is still running
        if ((zonesJob?.isCompleted == true) || (zonesJob == null)) {
            // zonesJob completes only after both child loads finish, so loadZones ignores calls
            // until then. Failures go to errorHandler.
            zonesJob = viewModelScope.launch(errorHandler) {
                launch(block = LoadZonesPrimary(this@FavoriteLocationMapViewModel, bounds))
                launch(block = LoadZonesFallback(this@FavoriteLocationMapViewModel, bounds))
            }
        }
    }

    fun onNewCoordinatePosition() {
        viewModelScope.launch {
            // Emits whatever lastGeoPoint holds now. A point passed to onUpdateLastGeoPoint shows
            // up here only after its coroutine has stored it.
            geoPointFlow.emit(lastGeoPoint)
        }
    }

    fun onNextButtonClick(): Job? {
        // Returns null without launching anything when no address has been resolved yet.
        val address = selectedAddress ?: return null

        return viewModelScope.launch {

            val geoJson = FavoriteLocationGeoJson(
                type = "Feature",
                geometry = FavoriteLocationGeoJson.Geometry(
                    "Point",
                    listOf(lastGeoPoint.lng, lastGeoPoint.lat)
                ),
                properties = FavoriteLocationGeoJson.Properties(
                    address = address.address.orEmpty(),
                    city = address.city.orEmpty(),
                    country = address.country.orEmpty(),
                    region = address.region.orEmpty(),
                    name = address.name.orEmpty()
                )
            )

            repository.emitGeoJson(
                geoJson = geoJson
            )
        }
    }

    sealed class ViewAction : mvi.ViewAction {
        class LoadingChanged(val isLoading: Boolean) : ViewAction()
        class ErrorReceived(val serverMessage: String?) : ViewAction()
        class ZonesLoaded(val zoneData: List<ZoneData>) : ViewAction()

        class PinsLoaded(val pinsData: Set<PinData>) : ViewAction()
        class AddressSelected(
            val address: String,
            val currentGeoPoint: DalroDexLatLng?
        ) : ViewAction()
    }

    override fun reduce(action: ViewAction): ViewState {
        // LoadingChanged also clears any error and address text, so starting a new load hides the
        // previous address card.
        return when (action) {
            is ViewAction.LoadingChanged -> currentState.copy(
                isLoading = action.isLoading,
                showServerMessageError = null,
                showAddressInfo = null
            )
            is ViewAction.AddressSelected -> currentState.copy(
                showAddressInfo = action.address,
                currentGeoPoint = action.currentGeoPoint
            )
            is ViewAction.ErrorReceived -> currentState.copy(showServerMessageError = action.serverMessage)
            is ViewAction.ZonesLoaded -> currentState.copy(zoneData = action.zoneData)
            is ViewAction.PinsLoaded -> currentState.copy(pinsData = action.pinsData)
        }
    }

    fun onUpdateLastGeoPoint(geoPoint: DalroDexLatLng) {
        viewModelScope.launch {
            // Loading turns on as soon as the point moves and stays on until a reverse-geocode
            // result, a failure or a zone/pin stream end turns it off.
            if (geoPoint.hasMoved()) {
                sendAction(ViewAction.LoadingChanged(isLoading = true))
                lastGeoPoint = geoPoint.truncatePoint()
            }
        }
    }

    /**
     * isLoading starts true, so the screen shows loading until the first LoadingChanged(false).
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val showServerMessageError: String? = null,
        val showAddressInfo: String? = null,
        val currentGeoPoint: DalroDexLatLng? = null,
        val zoneData: List<ZoneData> = emptyList(),
        val pinsData: Set<PinData> = emptySet()
    ) : mvi.ViewState
}
