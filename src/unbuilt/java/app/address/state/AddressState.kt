package app.address.state

import geocoding.GeoAddress
import location.Coordinates

sealed class AddressState {

    data object Initial : AddressState()

    data object Loading : AddressState()

    data class Error(
        val exception: AddressError
    ): AddressState()

    /**
     * Error and loading sit alongside an address already shown, so a refresh can fail or run
     * without clearing it.
     */
    data class Content(
        val address: GeoAddress,
        val coordinates: Coordinates,
        val error: AddressError?,
        val loading: Boolean,
        val finishOrderAvailable: Boolean?
    ) : AddressState()
}
