package ralvedex

import kotlinx.coroutines.flow.Flow
import map.marker.CarPointMarker
import map.marker.MapBounds

/**
 * The cars around the user that the map shows. Written from its callers (the map screen and its
 * view-models); null until the first list arrives.
 */
interface RalveDexRepository {
    fun carsFlow(): Flow<List<CarPointMarker>?>

    /**
     * Loads the cars inside [viewPort] with the quick [filter] ids and the car model ids
     * [carIds]; they become the next value of [carsFlow]. A failed request throws.
     */
    suspend fun updateCars(viewPort: MapBounds, filter: List<String>, carIds: List<String>)

    /** The same request as [updateCars], its cars given back instead of kept for [carsFlow]. */
    suspend fun getCars(viewPort: MapBounds, filter: List<String>, carIds: List<String>): Result<List<CarPointMarker>>
}
