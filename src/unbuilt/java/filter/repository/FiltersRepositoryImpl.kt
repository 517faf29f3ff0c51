package filter.repository

import app.filter.request.CarCategoriesRequest
import app.filter.request.CarCategoriesResponse
import filter.service.FiltersService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import model.CarCategory
import model.FilterMode
import model.GeoPoint
import model.RadarItemsData

internal class FiltersRepositoryImpl(
    private val filtersService: FiltersService
) : FiltersRepository {

    /**
     * MAIN and RADAR start with empty data, so observeFilters on them never fails even before
     * anything is saved.
     */
    private val filters = mutableMapOf<FilterMode, MutableStateFlow<RadarItemsData>>(
        FilterMode.MAIN to MutableStateFlow(RadarItemsData(emptyList(), emptyList())),
        FilterMode.RADAR to MutableStateFlow(RadarItemsData(emptyList(), emptyList()))
    )

    private val CarCategoriesResponse.Category.Filter.mapped: CarCategory.FilterItem
        get() = CarCategory.FilterItem(
            key = key,
            title = title,
            count = count,
            isSelected = isSelected,
            isFilter = false,
            isCheckboxEnable = !isDisabled
        )

    private val CarCategoriesResponse.Category.mapped: CarCategory
        get() = CarCategory(
            name = name,
            filters = filters.map { it.mapped }
        )

    private val GeoPoint.mapped: CarCategoriesRequest.Coordinates
        get() = CarCategoriesRequest.Coordinates(
            lat = latitude,
            lon = longitude
        )

    override suspend fun getCarCategories(
        quickFilters: List<String>,
        coordinates: GeoPoint,
        userId: String
    ): Result<List<CarCategory>> {
        val request = CarCategoriesRequest(
            coordinates = coordinates.mapped,
            userId = userId,
            filters = CarCategoriesRequest.Filters(
                state = quickFilters.map { CarCategoriesRequest.Filters.State(it, true) }
            )
        )
        // A failed service Result passes through unchanged; only success is mapped.
        return filtersService.getCarCategories(request)
            .map { response ->
                response.categories.map { it.mapped }
            }
    }

    override fun saveFilters(filters: RadarItemsData, filterKey: FilterMode) {
        // An existing flow is updated in place so current collectors keep receiving values; only a
        // missing mode gets a new flow.
        this.filters[filterKey].let { radarFilters ->
            if (radarFilters == null) {
                this.filters.put(filterKey, MutableStateFlow(filters))
            } else {
                radarFilters.value = filters
            }
        }
    }

    /**
     * Throws IllegalArgumentException for a mode with no flow yet.
     */
    override fun observeFilters(filterKey: FilterMode): StateFlow<RadarItemsData> =
        requireNotNull(filters[filterKey]).asStateFlow()
}
