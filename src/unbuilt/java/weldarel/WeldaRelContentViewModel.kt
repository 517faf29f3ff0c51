package weldarel

import analytics.order.CarLocationAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.finishlocation.FinishLocationRepository
import geo.address.GeoReverseRepository
import geo.address.model.LocationSource
import app.finishlocation.request.BookingRequest
import app.address.coordinates.Coordinates
import app.address.state.PinCoordinatesProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WeldaRelContentViewModel internal constructor(
    private val geoReverseRepository: GeoReverseRepository,
    private val finishLocationRepository: FinishLocationRepository,
    private val weldaRelPinCoordinates: PinCoordinatesProvider,
    private val weldaRelAnalyticsTracker: CarLocationAnalytics,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The constructor throws IllegalArgumentException when the order ID is missing from saved
     * state.
     */
    private val orderId = requireNotNull(savedStateHandle.get<String>("FORCE_FINISH_ORDER_ORDER_ID_KEY"))

    private val _state = MutableStateFlow<AddressState>(AddressState.Initial)
    val state: StateFlow<AddressState> = _state.asStateFlow()

    init {
        // Coordinates must stay unchanged for 150 ms before a lookup runs. Null coordinates are
        // skipped.
        viewModelScope.launch {
            weldaRelPinCoordinates
                .coordinates.debounce(150L)
                .collect { coordinates ->
                    if (coordinates != null) {
                        getAddressByCoordinates(coordinates)
                    }
                }
        }
    }

    private fun getAddressByCoordinates(coordinates: Coordinates) {
        // This replaces any previous content with Loading, so sending is unavailable until the
        // lookup finishes.
        _state.update { AddressState.Loading }
        viewModelScope.launch {
            // getOrThrow turns a failed Result into an exception, so both failure paths reach the
            // same catch.
            try {
                val address = geoReverseRepository.getAddressByGeoPoint(
                    latitude = coordinates.latitude,
                    longitude = coordinates.longitude,
                    source = LocationSource.ORDER_FINISH_LOCATION,
                ).getOrThrow()
                _state.update {
                    AddressState.Content(
                        address = address,
                        coordinates = coordinates,
                        error = null,
                        isLoading = false,
                        finishOrderAvailable = null,
                    )
                }
            } catch (e: Exception) {
                // The Error state keeps no coordinates, so sending stays unavailable until a later
                // lookup succeeds.
                weldaRelAnalyticsTracker.onErrorLocation(orderId)
                _state.update {
                    AddressState.Error(error = AddressError.AddressDetermineFailure(reason = e))
                }
            }
        }
    }

    fun onSendLocationClick() {
        weldaRelAnalyticsTracker.onSendButtonClicked(orderId)

        // Sending only works from Content. In Initial, Loading or Error the click is tracked but
        // otherwise ignored.
        val content = state.value as? AddressState.Content
        if (content == null) {
            return
        }
        _state.update {
            content.copy(error = null, isLoading = true)
        }

        viewModelScope.launch {
            try {
                // The request sends coordinates as longitude first, then latitude.
                val response = finishLocationRepository.sendLocation(
                    orderId = orderId,
                    bookingRequest = BookingRequest(
                        location = BookingRequest.Location(
                            coordinates = BookingRequest.Location.Coordinates(
                                coordinates = listOf(
                                    content.coordinates.longitude,
                                    content.coordinates.latitude
                                )
                            ),
                            address = BookingRequest.Location.Address(
                                country = content.address.country,
                                countryAlpha2 = content.address.countryAlpha2,
                                region = content.address.region,
                                street = content.address.street,
                                houseNumber = content.address.country
                            )
                        )
                    )
                ).getOrThrow()
                // The response is applied to the content captured at click time, replacing
                // whatever state is current.
                _state.update {
                    content.copy(
                        finishOrderAvailable = response.finishOrderAvailable,
                        isLoading = false
                    )
                }
            } catch (e: Exception) {
                weldaRelAnalyticsTracker.onErrorRequest(orderId)
                _state.update {
                    content.copy(
                        isLoading = false,
                        error = AddressError.SendLocationFailure(reason = e)
                    )
                }
            }
        }
    }

    /**
     * This only clears the error and does nothing outside the Content state.
     */
    fun onSendLocationDismiss() {
        (state.value as? AddressState.Content)?.let { content ->
            _state.update {
                content.copy(error = null)
            }
        }
    }

    /**
     * This only records analytics and leaves the state unchanged.
     */
    fun onContactClick() {
        weldaRelAnalyticsTracker.onAddressTapped(orderId)
    }
}
