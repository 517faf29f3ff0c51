/*
 * On each new location, cancels any running reverse geocoding job, if there is one, then tells the
 * view to show its loader; the location itself is unused.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import app.geo2.Coordinates

internal class CreateViewCollector(private val viewModel: MelleVioCardInfoViewModel) {
    suspend operator fun invoke(location: Coordinates) {
        viewModel.getReverseGeoCodingJob()?.cancel()
        val action = MelleVioCardInfoViewModel.ViewAction.ShowLoaderAction(true)
        viewModel.sendViewAction(action)
    }
}
