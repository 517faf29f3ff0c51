/*
 * Shows or hides the SDK flow bottom sheet on the redirect activity. Synchronizing on the activity
 * keeps concurrent toggles from interleaving.
 */
package app.payment

import kotlin.collections.getOrNull
import spay.sdk.RedirectActivity
import ui.spay.SdkFlowBottomSheetDialogFragment

internal class ToggleBottomSheetLambda(private val activity: RedirectActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) { synchronized(activity) {
        if (value) {
            // Adding only when no such fragment exists keeps repeated true calls from stacking
            // sheets.
            if (activity.supportFragmentManager.fragments.none { it is SdkFlowBottomSheetDialogFragment }) {
                activity.supportFragmentManager.beginTransaction()
                    .add(SdkFlowBottomSheetDialogFragment(), "SdkFlowBottomSheetDialogFragment")
                    .commit()
            }
        } else {
            // Only index 0 is checked, so if the list is empty or the sheet sits at another index,
            // nothing is dismissed.
            val sheet = activity.supportFragmentManager.fragments.getOrNull(index = 0) as? SdkFlowBottomSheetDialogFragment?
            sheet?.dismiss()
        }
    } }
}
