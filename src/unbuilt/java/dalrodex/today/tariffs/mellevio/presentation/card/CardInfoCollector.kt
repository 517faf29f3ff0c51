package dalrodex.today.tariffs.mellevio.presentation.card

import events.CarEvent

internal class CardInfoCollector(private val viewModel: MelleVioCardInfoViewModel) {
    /**
     * The event itself is unused; any car event re-applies the last known location.
     */
    suspend operator fun invoke(state: CarEvent) {
        viewModel.applyLocation(viewModel.getLastGeoPointFlow().value)
    }
}
