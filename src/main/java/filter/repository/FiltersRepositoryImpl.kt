/*
 * Fetches car categories through the service and maps them to domain types, and keeps one state
 * flow of filters per mode. getCarCategories turns the map centre, user id and quick filter ids
 * into a request and maps the response categories. saveFilters writes into a mode's flow, so
 * holders of observeFilters see the new value.
 */
package filter.repository

import app.api4.DalroDexLatLng
import app.filter.request.CarCategoriesRequest
import app.filter.request.CarCategoriesResponse
import filter.service.FiltersService
import filters.CarCategory
import filters.FilterMode
import filters.RadarItemsData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FiltersRepositoryImpl(
    private val filtersService: FiltersService
) : FiltersRepository {

    /**
     * Seeded for MAIN and RADAR so observeFilters works for them before any save; any other mode
     * gets a flow only after saveFilters.
     */
    private val filters = mutableMapOf<FilterMode, MutableStateFlow<RadarItemsData>>(
        FilterMode.MAIN to MutableStateFlow(RadarItemsData(emptyList(), emptyList())),
        FilterMode.RADAR to MutableStateFlow(RadarItemsData(emptyList(), emptyList()))
    )

    // Each model of a class is one filter: its key is the model that the car search takes.
    private val CarCategoriesResponse.Category.Filter.mapped: CarCategory.Car
        get() = CarCategory.Car(
            model = key,
            imageUrl = image,
            count = count,
            isSelected = isSelected,
            isEnabled = !isDisabled,
            imageBgColor = imageBgColor
        )

    private val CarCategoriesResponse.Category.mapped: CarCategory
        get() = CarCategory(
            title = name,
            cars = filters.map { it.mapped }
        )

    private val DalroDexLatLng.mapped: CarCategoriesRequest.Coordinates
        get() = CarCategoriesRequest.Coordinates(
            latitude = lat,
            longitude = lng
        )

    override suspend fun getCarCategories(
        quickFiltersIds: List<String>,
        mapCenter: DalroDexLatLng,
        userId: String
    ): Result<List<CarCategory>> {
        // Each quick filter id is sent as an enabled state, so ids a and b become (a, true) and
        // (b, true).
        val request = CarCategoriesRequest(
            coordinates = mapCenter.mapped,
            userId = userId,
            filters = CarCategoriesRequest.Filters(
                state = quickFiltersIds.map { CarCategoriesRequest.Filters.State(it, true) }
            )
        )
        // A failed Result passes through unchanged; only a success is mapped, category by
        // category.
        return filtersService.getCarCategories(request)
            .map { response ->
                response.categories.map { it.mapped }
            }
    }

    override fun saveFilters(filter: RadarItemsData, filterMode: FilterMode) {
        this.filters[filterMode].let { radarFilters ->
            if (radarFilters == null) {
                this.filters.put(filterMode, MutableStateFlow(filter))
            } else {
                // Setting the value keeps the existing flow, so flows already returned by
                // observeFilters stay live; an equal value emits nothing.
                radarFilters.value = filter
            }
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException for a mode that has no flow yet.
     */
    override fun observeFilters(filterKey: FilterMode): StateFlow<RadarItemsData> =
        requireNotNull(filters[filterKey]).asStateFlow()
}
