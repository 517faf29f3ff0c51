package dalrodex.today.activities.map.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Baseline boolean emitter collects flag state and immediately
 * sets [MapViewModel.MapState.LoadedFlag] model state with new flag value.
 */
internal class BooleanEmitter(private val model: MapViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Each emission replaces the state, so repeated equal flags are all set again.
        model.setState(MapViewModel.MapState.LoadedFlag(value))
    }
}
