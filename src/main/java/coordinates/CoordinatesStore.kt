/*
 * Serves as both sink and source over one shared flow, so coordinates emitted through the sink
 * reach every collector of the source.
 */
package coordinates

import geo.LatLng
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class CoordinatesStore : CoordinatesSink, CoordinatesSource {

    // Keeps only the latest coordinates and replays them to new collectors.
    private val coordinatesFlow = MutableSharedFlow<LatLng>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override val coordinates: SharedFlow<LatLng>
        get() = coordinatesFlow.asSharedFlow()

    override fun emitCoordinates(coordinates: LatLng) {
        // With DROP_OLDEST, tryEmit always succeeds without suspending, replacing the single
        // replayed value.
        coordinatesFlow.tryEmit(coordinates)
    }
}
