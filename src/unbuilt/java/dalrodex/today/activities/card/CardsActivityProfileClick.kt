package dalrodex.today.activities.card

import bn.CardSource

/**
 * Closes the sheet, tracks the profile tap and shows the loader.
 */
internal class CardsActivityProfileClick(
    private val activity: CardsActivity
) : () -> Unit {
    /**
     * Closes the sheet before the loader shows, so the loader is never covered by the sheet.
     */
    override fun invoke() {
        activity.closeSheet()
        activity.analyticsTracker.trackProfileTapped(CardSource.PROFILE)
        activity.loader.showLoader()
    }
}
