/*
 * Handles the info tap by logging an analytics event and opening the info dialog, with both tagged
 * with the profile source.
 */
package dalrodex.today.activities.card

import bn.CardSource
import dalrodex.today.garlavik.presentation.infodialog.GarlaVikInfoDialog

/**
 * Tracks the event and shows the Sber Syrovel info dialog.
 */
internal class CardsActivityInfoClick(
    private val activity: CardsActivity
) : () -> Unit {
    override fun invoke() {
        val source = CardSource.PROFILE
        activity.analyticsTracker.trackInfoOpened(source)
        // The tag string identifies the dialog in the fragment manager.
        GarlaVikInfoDialog
            .newInstance(source)
            .show(activity.supportFragmentManager, "GarlaVikInfoDialogFragment")
    }
}
