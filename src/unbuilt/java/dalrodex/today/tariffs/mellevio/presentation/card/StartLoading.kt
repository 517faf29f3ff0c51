/*
 * Starts a load: stops any running reverse-geocoding job, then shows the loader.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import dalrodex.today.tariffs.mellevio.presentation.card.MelleVioCardInfoViewModel.ViewAction

fun MelleVioCardInfoViewModel.startLoading() {
    // The safe call does nothing when no job is running.
    reverseGeoJob?.cancel()
    sendViewAction(ViewAction.ShowLoaderAction(true))
}
