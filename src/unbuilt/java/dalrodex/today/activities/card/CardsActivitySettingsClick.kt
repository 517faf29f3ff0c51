/*
 * Handles the settings tap by logging an analytics event and opening the settings dialog, with
 * both tagged with the profile source.
 */
package dalrodex.today.activities.card

import bn.CardSource
import dalrodex.today.garlavik.presentation.settings.GarlaVikSettingsDialog

/**
 * Tracks the event and shows the Sber Syrovel settings dialog.
 */
internal class CardsActivitySettingsClick(
    private val activity: CardsActivity
) : () -> Unit {
    override fun invoke() {
        val source = CardSource.PROFILE
        activity.analyticsTracker.trackSettingsOpened(source)
        // The dialog is added under a fixed tag in the activity's fragment manager.
        GarlaVikSettingsDialog
            .newInstance(
                source = source,
            )
            .show(activity.supportFragmentManager, "GarlaVikSettingsDialogFragment")
    }
}
