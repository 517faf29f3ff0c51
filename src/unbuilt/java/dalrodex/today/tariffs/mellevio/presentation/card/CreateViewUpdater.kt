/*
 * Passes each received location straight to the view model to be shown.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import app.geo2.Coordinates

internal class CreateViewUpdater(private val viewModel: MelleVioCardInfoViewModel) {
    suspend operator fun invoke(location: Coordinates) {
        viewModel.showLocation(location)
    }
}
