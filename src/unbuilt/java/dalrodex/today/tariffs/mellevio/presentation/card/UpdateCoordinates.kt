/*
 * Reloads tariffs for the new coordinates through loadTariffs.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import app.geo2.Coordinates

fun MelleVioCardInfoViewModel.updateCoordinates(coordinates: Coordinates) {
    loadTariffs(coordinates)
}
