/*
 * Turns a map viewport and filter ids into a car-points request, calls the API and maps each
 * returned point to a CarPointMarker. getCars only returns the markers. updateCars calls it and
 * stores the list in a state flow, which carsFlow exposes read-only, so the map sees only lists
 * that loaded successfully.
 */
package ralvedex

import app.ralvedex.RalveDexApi
import app.ralvedex.request.CarPointRequestBody
import app.ralvedex.response.CarPointResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import map.marker.CarPointMarker
import map.marker.MapBounds

/** The cars of the car-points API, the last loaded list kept for the map. */
class RalveDexRepositoryImpl(
    private val api: RalveDexApi,
) : RalveDexRepository {

    /**
     * Stays null until the first successful updateCars.
     */
    private val cars = MutableStateFlow<List<CarPointMarker>?>(null)

    /**
     * Collectors get the current value at once, and equal consecutive lists are not emitted again.
     */
    override fun carsFlow(): Flow<List<CarPointMarker>?> = cars.asStateFlow()

    /**
     * Each quick filter is sent switched on; the car model ids go as one search on "model",
     * left out when there are none.
     */
    override suspend fun updateCars(viewPort: MapBounds, filter: List<String>, carIds: List<String>) {
        // On failure getOrThrow throws before the assignment, so the previous list stays in place.
        cars.value = getCars(viewPort, filter, carIds).getOrThrow()
    }

    override suspend fun getCars(viewPort: MapBounds, filter: List<String>, carIds: List<String>): Result<List<CarPointMarker>> {
        // For filter ["a","b"] and carIds [], state holds two entries with value true and search
        // is empty. For carIds ["x","y"], search holds one entry whose value is ["x","y"].
        val body = CarPointRequestBody(
            filters = CarPointRequestBody.UserFilter(
                state = filter.map { CarPointRequestBody.UserFilter.QuickFilter(field = it, value = true) },
                search = if (carIds.isEmpty()) emptyList() else listOf(CarPointRequestBody.UserFilter.CarModel(value = carIds)),
            ),
            rectangle = CarPointRequestBody.ViewPort(
                topRight = viewPort.topRight.toLocation(),
                bottomLeft = viewPort.bottomLeft.toLocation(),
            ),
        )
        // Result.map converts only a success; a failure passes through untouched.
        return api.getCarPoints(body).map { points -> points.map { it.toMarker() } }
    }

    private fun MapBounds.GeoPoint.toLocation() = CarPointRequestBody.ViewPort.Location(lat = latitude, lon = longitude)

    /**
     * The response id becomes carId, and lat/lon form the marker's location.
     */
    private fun CarPointResponse.toMarker() = CarPointMarker(
        carId = id,
        model = model,
        location = CarPointMarker.Location(lat, lon),
        markerType = markerType,
    )
}
