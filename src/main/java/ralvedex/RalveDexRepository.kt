package ralvedex

import kotlinx.coroutines.flow.Flow
import map.marker.CarPointMarker

/**
 * The cars around the user that the map shows. Written from its callers (the map screen and its
 * view-models); null until the first list arrives.
 */
interface RalveDexRepository {
    fun carsFlow(): Flow<List<CarPointMarker>?>
}
