/*
 * On each refresh signal, applies the last known geo point again and then reloads the priority
 * card, in that order.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshCollector(private val viewModel: MelleVioCardInfoViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.applyLocation(viewModel.getLastGeoPointFlow().value)
        viewModel.loadPriorityCard()
    }
}
