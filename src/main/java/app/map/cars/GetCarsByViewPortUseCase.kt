/*
 * Reads car points for a map viewport from the RalveDex repository using the current main filters
 * and returns them as a Result. Car ids resolve as in FetchCarsUseCase, except that the category
 * lookup is keyed by the selected tag ids.
 */
package app.map.cars

import userid.UserIdRepository
import app.api4.DalroDexLatLng
import app.api4.LastLocationRepository
import app.api4.MapCenterHolder
import filter.repository.FiltersRepository
import kotlinx.coroutines.flow.first
import map.marker.CarPointMarker
import map.marker.MapBounds
import ralvedex.RalveDexRepository
import filters.FilterMode

/**
 * Domain use-case that orchestrates fetching car points based on filters and user context.
 */
class GetCarsByViewPortUseCase(
    private val ralveDexRepository: RalveDexRepository,
    private val filtersRepository: FiltersRepository,
    private val userIdRepository: UserIdRepository,
    private val mapCenterPointRepository: MapCenterHolder,
    private val lastLocationRepository: LastLocationRepository,
) {

    suspend fun getCarsByViewPort(viewPort: MapBounds): Result<List<CarPointMarker>> {
        val radarItems = filtersRepository.observeFilters(FilterMode.MAIN).first()
        val queryFilters = radarItems.selectedTags.map { it.id }
        // An empty model selection starts the category lookup; a failed lookup or a missing user
        // id throws instead of coming back as a failed Result.
        val carIds = radarItems.selectedCarModels.ifEmpty {
            // Uses the last known latitude and longitude when no map center is stored.
            val point = mapCenterPointRepository.getCenter()
                ?: DalroDexLatLng(
                    lat = lastLocationRepository.getLatitude(),
                    lng = lastLocationRepository.getLongitude(),
                )
            filtersRepository.getCarCategories(
                quickFiltersIds = queryFilters,
                mapCenter = point,
                userId = requireNotNull(userIdRepository.getUserId()),
            ).getOrThrow().flatMap { it.cars.map { it.model } }
        }
        return ralveDexRepository.getCars(
            viewPort = viewPort,
            filter = queryFilters,
            carIds = carIds,
        )
    }
}
