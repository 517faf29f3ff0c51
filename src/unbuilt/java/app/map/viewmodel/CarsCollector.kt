/*
 * Handles each emitted car list in a fixed order: it deduplicates the list through the view model,
 * hides loading, updates the car markers, then selects the nearest car.
 */
package app.map.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import map.marker.CarPointMarker

/**
 * Carries out the effects of the new list of cars.
 */
internal class CarsCollector(private val viewModel: RalveDexViewModel) :
    FlowCollector<List<CarPointMarker>?> {

    override suspend fun emit(value: List<CarPointMarker>?) {
        collectCars(value)
    }

    suspend fun collectCars(
        list: List<CarPointMarker>?
    ) {
        // A null list dispatches no action and selects nothing.
        if (list == null) return
        val deduplicated = viewModel.deduplicateCarsOf(list)
        viewModel.dispatchAction(RalveDexViewModel.ViewAction.HideLoadingAction)
        viewModel.dispatchAction(RalveDexViewModel.ViewAction.UpdateCarMarkersAction(deduplicated))
        viewModel.selectNearestCarOf(deduplicated)
    }
}
