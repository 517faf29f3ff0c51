/*
 * Collects radar data and tells the view model whether the filter should be active. The answer
 * depends on whether any cars or stations are present.
 */
package app.map.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import radar.RadarItemsData

internal class EmptyStateCollector(
    private val viewModel: MapViewModel
) : FlowCollector<RadarItemsData> {
    override suspend fun emit(value: RadarItemsData) {
        updateEmptyState(value)
    }
    
    private fun updateEmptyState(data: RadarItemsData) {
        // True when at least one car or station is present
        val hasCars = data.cars.isNotEmpty()
        val hasStations = data.stations.isNotEmpty()
        // Example: no cars and two stations gives true, and empty lists for both give false.
        val hasData = hasCars || hasStations
        
        viewModel.postEvent(MapViewModel.MapAction.UpdateFilterActive(hasData))
    }
}
