package dalrodex.today.activities.map.viewmodel

import events.CompletionEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sets the idle state of the model whenever the flow emits.
 */
internal class UnitEmitter(private val model: MapViewModel) : FlowCollector<CompletionEvent> {
    override suspend fun emit(value: CompletionEvent) {
        // The event value is never read, so every emission resets the model to idle.
        model.setState(MapViewModel.MapState.Idle)
    }
}
