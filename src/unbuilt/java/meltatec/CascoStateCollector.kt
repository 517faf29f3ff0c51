/*
 * For every car event, ignores the event's content, suspends until the view model yields its first
 * toast message and passes it to loadPreview.
 */
package meltatec

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

import carevents.CarEvent

internal class CascoStateCollector(private val viewModel: MeltaTecViewModel) : FlowCollector<CarEvent> {
    override suspend fun emit(value: CarEvent) {
        viewModel.loadPreview(viewModel.getToastMessages().first())
    }
}
