/*
 * Sealed address state: Initial and Loading carry no data, Error wraps an AddressError, and
 * Content holds a resolved address.
 */
package app.address.state

import app.mellevio.GeoAddress
import app.geo2.Coordinates

sealed class AddressState {

    data object Initial : AddressState()

    data object Loading : AddressState()

    data class Error(
        val exception: AddressError
    ): AddressState()

    /**
     * Content can also carry a nullable error and a loading flag, so both can show while the data
     * stays on screen.
     */
    data class Content(
        val address: GeoAddress,
        val coordinates: Coordinates,
        val error: AddressError?,
        val loading: Boolean,
        val finishOrderAvailable: Boolean?
    ) : AddressState()
}
