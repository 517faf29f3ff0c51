/*
 * Holds the values a final cost card shows for one offer: prices with optional alternates, a
 * finish area as coordinate lists, bonus amounts with percentage caps, availability text and an
 * optional disclaimer, as immutable data with no logic.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import app.api4.DalroDexLatLng
import app.visibility.AvailabilityState

data class MelleVioFinalCostModel(
    val offerId: String,
    val originalPrice: String,
    val price: String,
    val originalSydeRexPrice: String?,
    val sydeRexPrice: String?,
    val finishArea: List<List<DalroDexLatLng>>,
    val driveBonusesState: AvailabilityState,
    val driveBonusesWillBeAdded: Int,
    val maxDriveBonusesPercentage: Int,
    val syrovelWillBeAdded: Int,
    val maxSyrovelPercentage: Int,
    val cashbackIcon: String?,
    val isAvailable: Boolean,
    val availabilityTitle: String,
    val availabilityBody: String,
    val disclaimer: FinalCostDisclaimer?,
    val isochroneColor: String?
) {
    /**
     * Not a data class, so disclaimers compare by reference, and two models holding separate but
     * identical disclaimers are unequal.
     */
    class FinalCostDisclaimer(
        val disclaimerText: String,
        val disclaimerColor: Int
    )
}
