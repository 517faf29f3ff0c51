/*
 * Records each emitted viewport as the view model's current viewport, then asks it to fetch cars.
 */
package app.map.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Listens for the viewport rectangle changes.
 */
internal class MapViewPortCollector(private val viewModel: RalveDexViewModel) : FlowCollector<MapViewPortRectangle> {

    override suspend fun emit(value: MapViewPortRectangle) {
        collectViewPort(value)
    }

    suspend fun collectViewPort(value: MapViewPortRectangle) {
        // The assignment comes first, so fetchCars runs only after currentViewPort already holds
        // the new value.
        viewModel.currentViewPort = value
        viewModel.fetchCars()
    }
}
