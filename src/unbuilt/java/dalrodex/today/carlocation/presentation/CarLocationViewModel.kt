/*
 * Drives a card where the user picks where a car stands by moving a map camera, then sends that
 * point with an address for an order. Camera moves are truncated into Coordinates and pushed into
 * the position flow, which init runs through debounce and distinctUntilChanged into a collector.
 * reverseGeoCode turns a point into address text in uiState. The card texts and orderId come from
 * a cached entity loaded at start, and onSendClick builds its payload from position, lastResponse
 * and the address state. Sending or declining removes the cached entry and sets isClosing in
 * uiState.
 */
package dalrodex.today.carlocation.presentation

import crash.CrashReporter
import geocoding.GeocodeResult
import address.GetAddressByPointUseCase
import location.Coordinates
import tariff.FixTariffCardInfoMapper
import request.CarInfo
import request.CarLocationRequest
import request.Point
import request.SendCarLocationPayload
import domain.AnalyticTracker
import domain.GetCarLocationUseCase
import domain.RemoveCarLocationUseCase
import domain.SaveCarLocationResultUseCase
import domain.SendCarLocationUseCase
import cards.ButtonState
import cards.CardsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import errors.ErrorHandler
import ru.alneria.sdk.coordinates.GeoPoint
import dalrodex.today.R
import dalrodex.today.carlocation.data.db.CarLocationEntity
import dalrodex.today.core.design.DesignColors
import dalrodex.today.heplers.LocationReceiverHelper

class CarLocationViewModel(
    private val sendCarLocationUseCase: SendCarLocationUseCase,
    private val getAddressByPointUseCase: GetAddressByPointUseCase,
    private val melleVioCardInfoMapper: FixTariffCardInfoMapper,
    private val designColors: DesignColors,
    private val getCarLocationUseCase: GetCarLocationUseCase,
    private val removeCarLocationUseCase: RemoveCarLocationUseCase,
    private val locationReceiverHelper: LocationReceiverHelper,
    private val analyticTracker: AnalyticTracker,
    private val saveCarLocationResultUseCase: SaveCarLocationResultUseCase,
    private val crashlytics: CrashReporter,
) : ViewModel() {

    /**
     * Filled only from the cached entity; while it is null onSendClick does nothing.
     */
    private var orderId: String? = null
    /**
     * Last successful geocode result; onSendClick reads city, street, house and building from it
     * and uses empty strings while it is null.
     */
    private var lastResponse: GeocodeResult? = null
    internal var pendingJob: Job? = null
    /**
     * Point held back while the camera is not free; sendPendingPosition emits it and clears it.
     */
    private var pendingPosition: Coordinates? = null

    /**
     * Starts at (0, 0), which reverseGeoCode treats as no position yet and skips.
     */
    private val position = MutableStateFlow(
        Coordinates(latitude = 0.0, longitude = 0.0)
    )
    /**
     * Shown until the cache load fills the titles and button texts; if that load fails or returns
     * null, these empty values stay.
     */
    private val initialState = CardsState(
        title = "",
        description = "",
        addressState = AddressText.Loading,
        addressText = "",
        sendButton = ButtonState("", R.color.you_drive_green_50),
        cancelButton = ButtonState("", R.color.you_drive_red_20),
        isClosing = false,
    )
    private val uiState = MutableStateFlow(initialState)

    init {
        // Получаем состояние carLocation из кеша
        viewModelScope.launch {
            // A failed cache read is dropped without a message, so the card keeps initialState.
            runCatching { getCarLocationUseCase.execute() }
                .onSuccess(::updateFromCarLocation)
        }
        viewModelScope.launch {
            // collectLatest cancels the work for the previous value when a newer one passes both
            // debounces, so only the latest settled position is handled.
            getPosition()
                .onEach(JobCancelCollector(this@CarLocationViewModel))
                .debounce(timeoutMillis = 500)
                .distinctUntilChanged()
                .debounce(timeoutMillis = 500)
                .collectLatest(StateCollector(this@CarLocationViewModel))
        }
    }

    /**
     * Copies texts and parsed button colors into uiState; the address fields and the message are
     * left as they are.
     */
    private fun updateFromCarLocation(carLocationEntity: CarLocationEntity?) {
        if (carLocationEntity == null) return
        orderId = carLocationEntity.orderId
        uiState.update {
            it.copy(
                title = carLocationEntity.title,
                description = carLocationEntity.description,
                sendButton = ButtonState(
                    text = carLocationEntity.sendButtonText,
                    color = designColors.parseColor(carLocationEntity.sendButtonBackground, false),
                ),
                cancelButton = ButtonState(
                    text = carLocationEntity.cancelButtonText,
                    color = designColors.parseColor(carLocationEntity.cancelButtonBackground, false),
                ),
            )
        }
    }

    internal fun reverseGeoCode(position: Coordinates) {
        // (0, 0) is the flow's initial value, so geocoding it would only look up the placeholder.
        if ((position.latitude == 0.0) && (position.longitude == 0.0)) {
            return
        }
        viewModelScope.launch {
            uiState.update { it.copy(addressState = AddressText.Loading) }
            val addressResult = runCatching {
                getAddressByPointUseCase.execute(
                    GetAddressByPointUseCase.Params(point = position)
                )
            }
            // mapCatching also turns an exception thrown by the mapper inside updateAddress into a
            // failure. On failure with no user-typed text, showError blanks the address and sets a
            // message; otherwise clearAddress shows the typed text.
            addressResult
                .mapCatching(::updateAddress)
                .onFailure {
                    if (uiState.value.addressText.isEmpty()) {
                        showError(it)
                    } else {
                        clearAddress()
                    }
                }
        }
    }

    /**
     * Stores the raw result for onSendClick before mapping it to the displayed address line.
     */
    private fun updateAddress(response: GeocodeResult) {
        lastResponse = response
        uiState.update { state ->
            state.copy(
                addressState = AddressText.Text(
                    text = melleVioCardInfoMapper.map(response)
                ),
            )
        }
    }

    /**
     * emit on a MutableStateFlow does not suspend, and a value equal to the current one is
     * dropped, so a repeated point causes no new emission.
     */
    private fun emitPosition(newPosition: Coordinates): Job {
        return viewModelScope.launch {
            position.emit(newPosition)
        }
    }

    /**
     * Replaces the address line with the text set through setAddressText, so a failed geocode
     * keeps what the user typed.
     */
    private fun clearAddress() {
        uiState.update { state ->
            state.copy(
                addressState = AddressText.Text(text = uiState.value.addressText)
            )
        }
    }

    /**
     * A null parsed message gives Message.Empty instead of Message.Text.
     */
    private fun showError(error: Throwable) {
        uiState.update { state ->
            val text = ErrorHandler.parse(error).message
            state.copy(
                addressState = AddressText.Text(text = ""),
                message = text?.let { Message.Text(message = text) } ?: Message.Empty,
            )
        }
    }

    /**
     * Reports the current coordinates to analyticTracker.requestAddress and returns the Job from
     * that call; uiState is not touched.
     */
    private fun fetchAddressForPosition(): Job {
        val p = position.value
        return analyticTracker.requestAddress(p.latitude, p.longitude)
    }

    /**
     * isClosing is set only after the cached entry is removed; if removal throws, the card is not
     * marked closing.
     */
    private suspend fun closeCarLocation() {
        removeCarLocationUseCase.execute()
        uiState.update { state -> state.copy(isClosing = true) }
    }

    /**
     * Returns the last index to keep when slicing, capped at MAX_COORDINATE_DIGITS; it counts
     * characters, not digits after the point.
     */
    private fun getDecimalPlaces(coord: String): Int {
        return if ((coord.lastIndex) < MAX_COORDINATE_DIGITS) {
            coord.lastIndex
        } else {
            MAX_COORDINATE_DIGITS
        }
    }

    // Координаты обрезаются по длине строки, чтобы мелкие сдвиги камеры не меняли позицию
    private fun GeoPoint.toPosition(): Coordinates {
        // toPlainString avoids scientific notation, so the slice cuts digits rather than an
        // exponent.
        val lat = BigDecimal.valueOf(latitude.value).toPlainString()
        val lon = BigDecimal.valueOf(longitude.value).toPlainString()
        // Example: "55.755812345" has lastIndex 11, so slice 0..8 keeps "55.755812", truncating
        // without rounding; "55.7558" has lastIndex 6 and is kept whole. A minus sign or a
        // three-digit integer part leaves fewer decimals.
        val latD = lat.slice(0..getDecimalPlaces(lat)).toDouble()
        val lonD = lon.slice(0..getDecimalPlaces(lon)).toDouble()
        return Coordinates(
            latitude = latD,
            longitude = lonD,
            altitude = 0.0,
        )
    }

    /**
     * Inside the zone the message becomes null, which also removes any error message set by
     * showError.
     */
    private fun updateGreenZone(isInGreenZone: Boolean) {
        uiState.update { state ->
            state.copy(
                message = if (isInGreenZone) {
                    null
                } else {
                    //выводим предупреждение, если выходим за грин зону
                    Message.OutsideGreenZone
                }
            )
        }
    }

    fun setAddressText(address: String) {
        uiState.update { state -> state.copy(addressText = address) }
    }

    fun onDeclineClick() = viewModelScope.launch {
        analyticTracker.trackDecline()
        closeCarLocation()
    }

    /**
     * Returns null when nothing is pending; the emit runs in a launched coroutine, so the field is
     * cleared right away.
     */
    fun sendPendingPosition() = pendingPosition?.let { position ->
        emitPosition(position)
        pendingPosition = null
    }

    /**
     * A free camera emits at once when the truncated point differs from the current position;
     * otherwise the point waits in pendingPosition. The green-zone message is updated on every
     * call.
     */
    fun onCameraMoved(isFreeCamera: Boolean, point: GeoPoint, isInGreenZone: Boolean) {
        val p = point.toPosition()
        if (!isFreeCamera) {
            pendingPosition = p
        } else if (isPositionChanged(point)) {
            emitPosition(p)
        }
        updateGreenZone(isInGreenZone)
    }

    private fun isPositionChanged(point: GeoPoint): Boolean {
        return position.value != point.toPosition()
    }

    /**
     * Clears any message and geocodes the current position again, unless it is still (0, 0).
     */
    fun onResume() {
        uiState.update { state -> state.copy(message = null) }
        reverseGeoCode(position.value)
    }

    private fun isSameAsCarLocation(): Boolean {
        // Both sides are formatted to four decimals in the default locale, so points match when
        // they round alike: 55.755812 and 55.755849 both give 55.7558.
        val numberFormat: NumberFormat = DecimalFormat("##.0000")
        // No current point from the helper means the car is reported as not at the user's
        // location.
        val currentPosition = locationReceiverHelper.getOrStartCurrentPoint() ?: return false
        val currentLat = numberFormat.format(currentPosition.latitude)
        val currentLon = numberFormat.format(currentPosition.longitude)
        val carPosition = position.value
        val carLat = numberFormat.format(carPosition.latitude)
        val carLon = numberFormat.format(carPosition.longitude)
        return currentLat == carLat && currentLon == carLon
    }

    fun onSendClick() {
        orderId ?: return
        val isSameAsCarLocation = isSameAsCarLocation()
        // Coordinates go longitude first. The comment is the shown address text, or empty while
        // the address is still loading.
        val carLocation = SendCarLocationPayload(
            isSameAsCarLocation = isSameAsCarLocation,
            carLocationRequest = CarLocationRequest(
                point = Point(coordinates = position.value.run { listOf(longitude, latitude) }),
                carInfo = CarInfo(
                    city = lastResponse?.city ?: "",
                    street = lastResponse?.street ?: "",
                    house = lastResponse?.house ?: "",
                    building = lastResponse?.building ?: "",
                    comment = (uiState.value.addressState as? AddressText.Text)?.text ?: "",
                ),
            ),
        )

        // GlobalScope keeps this work running after viewModelScope is cancelled. The cached entry
        // is removed before sending; if any step throws, the payload is stored through
        // saveCarLocationResultUseCase and the exception is reported.
        GlobalScope.launch {
            try {
                fetchAddressForPosition()
                closeCarLocation()
                sendCarLocationUseCase.execute(
                    params = SendCarLocationUseCase.Params(orderId ?: "", carLocation)
                )
            } catch (e: Exception) {
                saveCarLocationResultUseCase.execute(orderId ?: "", carLocation)
                crashlytics.recordException(e)
            }
        }
    }


    fun observeEvents() = analyticTracker.events()

    /**
     * Returns the mutable flow itself, so callers can also write positions into it.
     */
    fun getPosition(): MutableStateFlow<Coordinates> = position

    fun getUiState(): StateFlow<CardsState> = uiState

    companion object {
        /**
         * Index cap for the slice in toPosition: at most nine characters of each coordinate are
         * kept.
         */
        const val MAX_COORDINATE_DIGITS = 8
    }
}
