package app.address.state

import app.geo2.Coordinates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The point under the force-finish screen's pin: the map's view-model updates it as the camera moves, the sheet's
 * view-model looks up its address.
 */
class PinCoordinatesProvider {
    private val state = MutableStateFlow<Coordinates?>(null)

    val coordinates: StateFlow<Coordinates?> = state.asStateFlow()

    fun update(coordinates: Coordinates) {
        state.value = coordinates
    }
}
