/*
 * Turns a stream of map-pin coordinates into an address state and sends the chosen finish location
 * for the order. The init block collects debounced coordinates and starts a lookup for each
 * non-null value, cancelling the previous lookup. The send action takes the current Content, marks
 * it loading, and applies the server's answer only if the state still holds that same address and
 * coordinates. Every change goes through _state, and the screen reads only the read-only state.
 */
package weldarel

import analytics.order.CarLocationAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.finishlocation.FinishLocationRepository
import mellevio.MelleVioCardInfoRepository as GeoReverseRepository
import app.mellevio.LocationSource
import app.finishlocation.model.FinishLocationRequest
import app.api4.DalroDexLatLng
import app.geo2.Coordinates
import app.address.state.AddressError
import app.address.state.AddressState
import app.address.state.PinCoordinatesProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WeldaRelContentViewModel internal constructor(
    private val geoReverseRepository: GeoReverseRepository,
    private val finishLocationRepository: FinishLocationRepository,
    private val weldaRelPinCoordinates: PinCoordinatesProvider,
    private val weldaRelAnalyticsTracker: CarLocationAnalytics,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The order id must be in saved state under this key, or construction throws; every analytics
     * call and the send request use it.
     */
    private val orderId = requireNotNull(savedStateHandle.get<String>("FORCE_FINISH_ORDER_ORDER_ID_KEY"))

    private val _state = MutableStateFlow<AddressState>(AddressState.Initial)
    val state: StateFlow<AddressState> = _state.asStateFlow()

    /**
     * Holds the running address lookup so that a newer pin can cancel it.
     */
    private var addressJob: Job? = null

    init {
        viewModelScope.launch {
            // A coordinate is used only after 150 ms pass with no newer value, so dragging the pin
            // starts one lookup when it stops; null coordinates are skipped and leave the state
            // unchanged.
            weldaRelPinCoordinates
                .coordinates.debounce(150L)
                .collect { coordinates ->
                    if (coordinates != null) {
                        getAddressByCoordinates(coordinates)
                    }
                }
        }
    }

    /**
     * For example, with pins A and then B: A's job is cancelled when B arrives, so A's result is
     * dropped if it was still waiting, and it cannot replace B's.
     */
    private fun getAddressByCoordinates(coordinates: Coordinates) {
        _state.update { AddressState.Loading }
        addressJob?.cancel()
        addressJob = viewModelScope.launch {
            // A failed lookup throws, and reaches the catch below.
            try {
                val address = geoReverseRepository.getAddressByGeoPoint(
                    DalroDexLatLng(coordinates.latitude, coordinates.longitude),
                    LocationSource.ORDER_FINISH_LOCATION,
                )
                _state.update {
                    AddressState.Content(
                        address = address,
                        coordinates = coordinates,
                        error = null,
                        loading = false,
                        finishOrderAvailable = null,
                    )
                }
            } catch (e: Exception) {
                // Cancellation, whether from a newer pin or from the scope ending, is rethrown so
                // that it neither logs an error nor sets the Error state.
                if (e is CancellationException) throw e
                weldaRelAnalyticsTracker.onErrorLocation(orderId)
                _state.update {
                    AddressState.Error(exception = AddressError.AddressDetermine(e))
                }
            }
        }
    }

    /**
     * The click is logged even when nothing ends up being sent.
     */
    fun onSendLocationClick() {
        weldaRelAnalyticsTracker.onSendButtonClicked(orderId)

        val content = state.value as? AddressState.Content
        // Only Content can be sent; in the Initial, Loading or Error states the click does nothing
        // beyond logging.
        if (content == null) {
            return
        }
        // Clears an earlier send error and shows progress on the same address.
        _state.update {
            content.copy(error = null, loading = true)
        }

        // The answer is applied only while the state still shows the content that was sent.
        fun updateSent(change: (AddressState.Content) -> AddressState) = _state.update {
            // For example, if the pin moved and the state went to Loading, the reply is dropped
            // and does not overwrite the newer lookup.
            if (it is AddressState.Content && it.address == content.address && it.coordinates == content.coordinates) change(it) else it
        }

        // This job is not stored, so a new pin lookup does not cancel it; updateSent is what keeps
        // its result off newer state.
        viewModelScope.launch {
            try {
                // Coordinates are sent longitude first, then latitude, and missing address parts
                // become empty strings; getOrThrow turns a failed result into an exception for the
                // catch below.
                val response = finishLocationRepository.sendLocation(
                    orderId = orderId,
                    finishLocation = FinishLocationRequest(
                        feature = FinishLocationRequest.Feature(
                            point = FinishLocationRequest.Feature.Point(
                                coordinates = listOf(
                                    content.coordinates.longitude,
                                    content.coordinates.latitude
                                )
                            ),
                            properties = FinishLocationRequest.Feature.Properties(
                                address = content.address.address.orEmpty(),
                                city = content.address.city.orEmpty(),
                                country = content.address.country.orEmpty(),
                                region = content.address.region.orEmpty(),
                                name = content.address.name.orEmpty()
                            )
                        )
                    )
                ).getOrThrow()
                updateSent {
                    it.copy(
                        finishOrderAvailable = response.finishOrderAvailable,
                        loading = false
                    )
                }
            } catch (e: Exception) {
                // A failure is logged, and the same content is shown with loading ended and a
                // SendLocation error.
                weldaRelAnalyticsTracker.onErrorRequest(orderId)
                updateSent {
                    it.copy(
                        loading = false,
                        error = AddressError.SendLocation(e)
                    )
                }
            }
        }
    }

    /**
     * Clears the error on the current Content; in any other state nothing changes.
     */
    fun onSendLocationDismiss() {
        (state.value as? AddressState.Content)?.let { content ->
            _state.update {
                content.copy(error = null)
            }
        }
    }

    /**
     * Only logs the tap and leaves the state untouched.
     */
    fun onContactClick() {
        weldaRelAnalyticsTracker.onAddressTapped(orderId)
    }
}
