/*
 * Declares a source of car categories near a map centre for a user, plus a per-mode store of
 * filters that can be saved and then observed as state.
 */
package filter.repository

import app.api4.DalroDexLatLng
import filters.CarCategory
import filters.FilterMode
import filters.RadarItemsData
import kotlinx.coroutines.flow.StateFlow

interface FiltersRepository {

    suspend fun getCarCategories(
        quickFiltersIds: List<String>,
        mapCenter: DalroDexLatLng,
        userId: String
    ): Result<List<CarCategory>>

    fun saveFilters(filter: RadarItemsData, filterMode: FilterMode)

    fun observeFilters(filterKey: FilterMode): StateFlow<RadarItemsData>
}
