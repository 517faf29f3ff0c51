package app.map.cars

import user.UserIdRepository
import app.api4.LastLocationRepository
import app.api4.MapCenterHolder
import filter.repository.FiltersRepository
import kotlinx.coroutines.flow.first
import map.marker.MapBounds
import ralvedex.RalveDexRepository
import repository.ConfigRepository
import session.SessionIdStore
import filter.model.FilterMode
import filter.model.MapCenter
import filter.model.convert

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
        // Throws if the session store has no id yet; only the first emitted value is read, not
        // later updates.
        val sessionId = requireNotNull(sessionIdRepository.getSessionId().first())
        // Takes a single snapshot of the main filters rather than observing changes.
        val radarItems = filtersRepository.observeFilters(FilterMode.MAIN).first()
        val queryFilters = radarItems.items.map { it.id }
        // Explicitly selected car ids win; categories are fetched only when none are selected.
        val carIds = radarItems.carIds.ifEmpty {
            // Quick filters from config, not the selected filter items, drive the category lookup
            // here.
            val filterOptions = configRepository.getQuickFilters(sessionId)
                .map { it.id }
            // Prefers the map center and falls back to the last known device location.
            val point = mapCenterPointRepository.center?.convert()
                ?: MapCenter(
                    latitude = lastLocationRepository.latitude,
                    longitude = lastLocationRepository.longitude,
                )
            // Throws if no user id is available or the category request fails; ids from all
            // options of all categories are flattened into one list.
            filtersRepository.getCarCategories(
                filterOptions = filterOptions,
                point = point,
                userId = requireNotNull(userIdRepository.getUserId()),
            ).getOrThrow().flatMap { it.options.map { it.id } }
        }
        ralveDexRepository.updateCars(
            viewPort = viewPort,
            filter = queryFilters,
            carIds = carIds,
        )
    }
}
