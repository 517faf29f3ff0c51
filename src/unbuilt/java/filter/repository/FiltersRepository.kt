package filter.repository

import kotlinx.coroutines.flow.StateFlow
import model.CarCategory
import model.FilterMode
import model.GeoPoint
import model.RadarItemsData

internal interface FiltersRepository {

    suspend fun getCarCategories(
        quickFilters: List<String>,
        coordinates: GeoPoint,
        userId: String
    ): Result<List<CarCategory>>

    /**
     * Replaces the current filters for this mode, and observers of that mode see the new value.
     */
    fun saveFilters(filters: RadarItemsData, filterKey: FilterMode)

    /**
     * Each mode has one shared flow, so repeated calls observe the same state.
     */
    fun observeFilters(filterKey: FilterMode): StateFlow<RadarItemsData>
}
