/*
 * Flow collector that turns each emitted MapItem list into an ItemsLoaded state on the given
 * model.
 */
package dalrodex.today.activities.map.viewmodel

import dalrodex.today.models.map.MapItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Baseline MapItem list emitter. Sets [MapViewModel.MapState.ItemsLoaded]
 * state.
 */
internal class ListCollector(private val model: MapViewModel) : FlowCollector<List<MapItem>> {

    override suspend fun emit(value: List<MapItem>) {
        // Empty lists are wrapped and passed on as they are.
        model.setState(MapViewModel.MapState.ItemsLoaded(value))
    }
}
