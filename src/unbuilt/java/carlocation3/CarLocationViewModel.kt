/*
 * Drives a screen where the user places a pin for a car's location: it fills title, description
 * and button texts and colors from a stored car location entry, turns the settled pin position
 * into an address, and sends the pin with that address. Camera moves go through onCameraMoved,
 * which either holds them in pendingPosition or emits them into cameraPosition. The init pipeline
 * passes each emission to JobCanceller, debounces it twice around a duplicate filter and hands it
 * to StateCollector. All screen state lives in _uiState and changes only through copy-based
 * updates. orderId, set only by updateCarLocation, must be non-null before onSendClick does
 * anything.
 */
package carlocation3

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api4.DalroDexLatLng
import app.designsystem.ColorRes
import app.errormapping.ErrorMapper
import app.mellevio.GeoAddress
import app.mellevio.domain.GetAddressByPointUseCase
import carlocation.CarLocationRequest
import carlocation.Feature
import carlocation.Geometry2
import carlocation.Properties
import carlocation.usecase.GetLastCarLocationUseCase
import carlocation.usecase.RemoveCarLocationUseCase
import carlocation.usecase.SaveCarLocationUseCase
import carlocation.usecase.SendCarLocationUseCase
import carlocation.usecase.SetCarLocationScreenAnalyticTracker
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location.LocationProvider
import ru.alneria.sdk.coordinates.GeoPoint
import dalrodex.today.carlocation.data.db.CarLocationEntity
import dalrodex.today.core.ui.legacy.DesignColors
import dalrodex.today.tariffs.mellevio.presentation.card.TariffCardMapper

class CarLocationViewModel(
    internal val sendCarLocationUseCase: SendCarLocationUseCase,
    internal val getAddressByPointUseCase: GetAddressByPointUseCase,
    private val melleVioCardInfoMapper: TariffCardMapper,
    private val designColors: DesignColors,
    internal val getCarLocationUseCase: GetLastCarLocationUseCase,
    private val removeCarLocationUseCase: RemoveCarLocationUseCase,
    private val locationClient: LocationProvider,
    internal val analyticTracker: SetCarLocationScreenAnalyticTracker,
    internal val saveCarLocationResultUseCase: SaveCarLocationUseCase,
) : ViewModel() {

    /**
     * Starts at (0, 0), which reverseGeoCode treats as "no position yet" and skips.
     */
    val cameraPosition = MutableStateFlow(DalroDexLatLng(0.0, 0.0))
    internal var orderId: String? = null
    /**
     * Last successful geocoding result, read by onSendClick to fill the request's address parts.
     */
    internal var geocodedAddress: GeoAddress? = null

    private var pendingPosition: DalroDexLatLng? = null
    internal var job: Job? = null

    /**
     * Empty texts and default colors shown until a stored entry is loaded by updateCarLocation.
     */
    private val initialUiState = CarLocationState(
        title = "",
        description = "",
        address = AddressResult.Idle,
        manuallyChosenAddress = "",
        sendButton = ButtonState("", ColorRes.defaultSendButton),
        declineButton = ButtonState("", ColorRes.defaultDeclineButton),
        closeBottomSheetState = false
    )

    internal val _uiState = MutableStateFlow(initialUiState)
    val uiState: StateFlow<CarLocationState> get() = _uiState

    init {
        // Failure to load the stored entry is ignored, leaving the initial state and a null
        // orderId.
        viewModelScope.launch {
            val carLocationResult = runCatching { getCarLocationUseCase.invoke() }
            if (carLocationResult.isSuccess) {
                updateCarLocation(carLocationResult.getOrThrow())
            }
        }

        viewModelScope.launch {
            // Each stage waits 500 ms of quiet, so a position reaches the collector only after the
            // camera settles.
            cameraPosition
                .onEach(JobCanceller(this@CarLocationViewModel))
                .debounce(NORMAL_TIME_DEBOUNCE)
                .distinctUntilChanged { old, new ->
                    old.lng == new.lng && old.lat == new.lat
                }
                .debounce(NORMAL_TIME_DEBOUNCE)
                .collectLatest(StateCollector(this@CarLocationViewModel))
        }
    }

    fun trackScreenOpened() = analyticTracker.trackScreenAppeared()

    fun setAddress(address: String) {
        _uiState.update { it.copy(manuallyChosenAddress = address) }
    }

    fun onDeclineClick() = viewModelScope.launch {
        analyticTracker.trackCancelButton()
        closeCarLocation()
    }

    /**
     * Only a free camera emits at once, and only if its truncated point differs from the current
     * one. Other moves are held until flushPendingPosition. The green-zone error is updated on
     * every call either way.
     */
    fun onCameraMoved(isFreeCamera: Boolean, point: GeoPoint, isInGreenZone: Boolean) {
        val position = point.toCameraPosition()
        if (!isFreeCamera) {
            pendingPosition = position
        } else if (isPositionChanged(point)) {
            onPositionChanged(position)
        }
        updateInPolygonState(isInGreenZone)
    }

    /**
     * Emits the held position once and clears it; does nothing if none is held.
     */
    fun flushPendingPosition() = pendingPosition?.let {
        onPositionChanged(it)
        pendingPosition = null
    }

    /**
     * Clears any error first so the retry starts from a clean state, then geocodes the current
     * pin.
     */
    fun refreshAddress() {
        _uiState.update { it.copy(error = null) }
        reverseGeoCode(cameraPosition.value)
    }

    /**
     * The device location is fetched before the request is built, and the request is then sent in
     * a separate coroutine. Missing geocoded parts become empty strings. The name is taken only
     * from a Success address.
     */
    fun onSendClick() = viewModelScope.launch {
        if (orderId != null) {
            val isSameCurrentPosition = isSamePositionOfCurrentLocationAndPinPosition()
            val latLng = cameraPosition.value
            // Coordinates are ordered longitude first, then latitude.
            val geometry = Geometry2(coordinates = listOf(latLng.lng, latLng.lat))
            val address = uiState.value.address
            val propertiesRequest = Properties(
                address = geocodedAddress?.address ?: "",
                city = geocodedAddress?.city ?: "",
                country = geocodedAddress?.country ?: "",
                region = geocodedAddress?.region ?: "",
                name = (address as? AddressResult.Success)?.address ?: ""
            )

            val feature = Feature(properties = propertiesRequest, geometry = geometry)
            val carLocationRequest = CarLocationRequest(isSameCurrentPosition, feature)

            viewModelScope.launch(block = SendClickTask(this@CarLocationViewModel, carLocationRequest))
        }
    }

    /**
     * Removes the stored entry before signalling the bottom sheet to close.
     */
    internal suspend fun closeCarLocation() {
        removeCarLocationUseCase.invoke()
        _uiState.update { it.copy(closeBottomSheetState = true) }
    }

    /**
     * Shortens each coordinate's plain string to characters 0..min(lastIndex, 8), counting sign
     * and integer digits. For example, "55.123456789" becomes "55.123456" and "-122.4194155"
     * becomes "-122.4194", while "1.5" is kept whole.
     */
    private fun GeoPoint.toCameraPosition(): DalroDexLatLng {
        val latString = BigDecimal.valueOf(latitude.value).toPlainString()
        val lngString = BigDecimal.valueOf(longitude.value).toPlainString()
        val decimalLatLength = decimalLength(latString)
        val decimalLngLength = decimalLength(lngString)
        return DalroDexLatLng(
            latString.substring(0..decimalLatLength).toDouble(),
            lngString.substring(0..decimalLngLength).toDouble(),
            0.0
        )
    }

    // Last index kept when shortening a coordinate string, capped at MAX_DECIMALS.
    private fun decimalLength(coord: String) =
        if (coord.lastIndex < MAX_DECIMALS) coord.lastIndex else MAX_DECIMALS

    private fun onPositionChanged(newPosition: DalroDexLatLng): Job =
        viewModelScope.launch {
            cameraPosition.emit(newPosition)
        }

    /**
     * A null entity changes nothing, so orderId stays null and sending stays disabled.
     */
    internal fun updateCarLocation(carLocationEntity: CarLocationEntity?) {
        carLocationEntity?.let {
            orderId = it.orderId
            _uiState.update { state ->
                state.copy(
                    title = it.title,
                    description = it.description,
                    sendButton = ButtonState(
                        it.sendButtonText,
                        designColors.parseColor(
                            it.sendButtonBackground,
                            false
                        )
                    ),
                    declineButton = ButtonState(
                        it.cancelButtonText,
                        designColors.parseColor(
                            it.cancelButtonBackground,
                            false
                        )
                    )
                )
            }
        }
    }

    private fun updateInPolygonState(isInGreenZone: Boolean) {
        // Outside the green zone an EmptyError is set; inside it any existing error is cleared.
        _uiState.update { state -> state.copy(error = if (isInGreenZone) null else CarLocationError.EmptyError) }
    }

    /**
     * Compares the truncated form so that jitter beyond the kept characters does not count as a
     * move.
     */
    private fun isPositionChanged(point: GeoPoint): Boolean {
        val newPosition = point.toCameraPosition()
        return cameraPosition.value != newPosition
    }

    /**
     * Sets the address to Idle before the lookup. A failure in the lookup or in updateAddress
     * falls back to the typed address when one exists, and otherwise shows an error.
     */
    internal fun reverseGeoCode(position: DalroDexLatLng) {
        if (position.lat == 0.0 && position.lng == 0.0) return
        viewModelScope.launch {
            _uiState.update { state -> state.copy(address = AddressResult.Idle) }
            runCatching {
                getAddressByPointUseCase(GetAddressByPointUseCase.FinishLocationPoint(position))
            }.mapCatching {
                updateAddress(it)
            }.onFailure {
                if (uiState.value.manuallyChosenAddress.isNotEmpty()) {
                    useManuallyChosenAddress()
                } else {
                    showError(it)
                }
            }
        }
    }

    internal fun updateAddress(response: GeoAddress) {
        geocodedAddress = response
        _uiState.update { state ->
            state.copy(
                address = AddressResult.Success(
                    melleVioCardInfoMapper.formatResponseAddress(response)
                )
            )
        }
    }

    internal fun useManuallyChosenAddress() {
        _uiState.update { state ->
            state.copy(address = AddressResult.Success(_uiState.value.manuallyChosenAddress))
        }
    }

    /**
     * A mapped exception without a message becomes UnknownError. The address is set to an empty
     * Success so the screen leaves its Idle state.
     */
    internal fun showError(error: Throwable) {
        _uiState.update {
            val message = with(ErrorMapper) { error.toDalroDexExceptionDefault() }.message
            it.copy(
                error = message?.let { message1 -> CarLocationError.MessageError(message1) }
                    ?: CarLocationError.UnknownError,
                address = AddressResult.Success("")
            )
        }
    }

    /**
     * Reports the current pin coordinates to analytics and returns the tracker's Job.
     */
    internal fun trackPosition(): Job {
        val value = cameraPosition.value
        return analyticTracker.trackSendCarLocationButton(
            lat = value.lat,
            lng = value.lng
        )
    }

    @SuppressLint("MissingPermission")
    internal suspend fun isSamePositionOfCurrentLocationAndPinPosition(): Boolean {
        // Both positions are rounded to four decimals and compared as text. For example, 55.75581
        // and 55.75584 both format to "55.7558" and count as the same spot. If no device location
        // is available, the result is false.
        val formatter = DecimalFormat("##.0000")
        val location = locationClient.fetchLocation() ?: return false
        val currentLat = formatter.format(location.latitude)
        val currentLng = formatter.format(location.longitude)
        val cameraPosition = cameraPosition.value
        val cameraLat = formatter.format(cameraPosition.lat)
        val cameraLng = formatter.format(cameraPosition.lng)
        return currentLat == cameraLat && currentLng == cameraLng
    }

    companion object {

        /**
         * Caps the string index kept by toCameraPosition, not a count of decimal digits.
         */
        private const val MAX_DECIMALS = 8
        /**
         * Milliseconds, used for each of the two debounce stages.
         */
        private const val NORMAL_TIME_DEBOUNCE = 500L
    }
}
