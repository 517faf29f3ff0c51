package app.map.viewmodel

import app.helpers.differsFrom
import app.helpers.expand
import app.helpers.withRadius
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the expanded viewport and emits it with the configured radius when it differs from the current one.
 */
internal class MapViewPortChangedJob(
    private val viewPort: MapViewPortRectangle,
    private val viewModel: RalveDexViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val newViewPort = viewPort.expand()
        // The expanded viewport is remembered even when nothing is emitted, so later location
        // updates can reuse it.
        viewModel.lastViewPort = newViewPort
        val viewPortValue = viewModel.currentViewPort
        // Emits only on the first viewport or a real change, avoiding repeated fetches for the
        // same area.
        if ((viewPortValue == null) ||
            (viewPortValue.differsFrom(newViewPort))
        ) {
            viewModel.viewPortFlow.emit(newViewPort.withRadius(viewModel.configRepository.getRadius()))
        }
    }
}
