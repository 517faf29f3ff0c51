/*
 * Flow collector that loads the priority card each time a Unit signal arrives.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import kotlinx.coroutines.flow.FlowCollector

internal class ViewCollector(private val viewModel: MelleVioCardInfoViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.loadPriorityCard()
    }
}
