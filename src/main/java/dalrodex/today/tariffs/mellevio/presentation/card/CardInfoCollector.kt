/*
 * Reacts to each car event by asking the view model to reprice at its latest geo point; the event
 * itself is never read.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import domain.insurance.CarEvent

internal class CardInfoCollector(private val viewModel: MelleVioCardInfoViewModel) {
    suspend operator fun invoke(state: CarEvent) {
        viewModel.updatePrice(viewModel.lastGeoPointFlow.value, true)
    }
}
