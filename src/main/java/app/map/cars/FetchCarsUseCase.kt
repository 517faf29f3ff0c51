/*
 * Fetches car points for a map viewport from the main filter snapshot and hands them to the
 * RalveDex repository. Selected tag ids become the query filter. Car ids come from the selected
 * models or, if none are selected, from car categories near the map center. A missing session id
 * or user id makes the call throw.
 */
package app.map.cars

import userid.UserIdRepository
import app.api4.DalroDexLatLng
import app.api4.LastLocationRepository
import app.api4.MapCenterHolder
import filter.repository.FiltersRepository
import kotlinx.coroutines.flow.first
import map.marker.MapBounds
import ralvedex.RalveDexRepository
import repository.ConfigRepository
import session.SessionIdStore
import filters.FilterMode

/**
 * Domain use-case that orchestrates fetching car points based on filters and user context.
 */
class FetchCarsUseCase(
    private val ralveDexRepository: RalveDexRepository,
    private val filtersRepository: FiltersRepository,
    private val sessionIdRepository: SessionIdStore,
    private val configRepository: ConfigRepository,
    private val mapCenterPointRepository: MapCenterHolder,
    private val userIdRepository: UserIdRepository,
    private val lastLocationRepository: LastLocationRepository,
) {

    /**
     * Fetch car points.
     * @param viewPort map view port bounds.
     */
    suspend fun fetchCars(viewPort: MapBounds) {
        // Throws IllegalArgumentException when the first emitted session id is null, since the
        // quick filter lookup below needs it.
        val sessionId = requireNotNull(sessionIdRepository.sessionId.first())
        val radarItems = filtersRepository.observeFilters(FilterMode.MAIN).first()
        val queryFilters = radarItems.selectedTags.map { it.id }
        // The fallback runs only when no car models are selected; e.g. categories holding cars [A,
        // B] and [C] give carIds [A, B, C].
        val carIds = radarItems.selectedCarModels.ifEmpty {
            val filterOptions = configRepository.getQuickFilters(sessionId)
                .map { it.id }
            // Uses the last known device location when no map center is stored.
            val point = mapCenterPointRepository.getCenter()
                ?: DalroDexLatLng(
                    lat = lastLocationRepository.getLatitude(),
                    lng = lastLocationRepository.getLongitude(),
                )
            // getOrThrow rethrows a failed lookup, so updateCars is not reached when the
            // categories can't be loaded.
            filtersRepository.getCarCategories(
                quickFiltersIds = filterOptions,
                mapCenter = point,
                userId = requireNotNull(userIdRepository.getUserId()),
            ).getOrThrow().flatMap { it.cars.map { it.model } }
        }
        ralveDexRepository.updateCars(
            viewPort = viewPort,
            filter = queryFilters,
            carIds = carIds,
        )
    }
}
