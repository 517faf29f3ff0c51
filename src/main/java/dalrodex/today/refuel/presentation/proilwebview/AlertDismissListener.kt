/*
 * Positive-button handler for alerts from showAlertOnMain: it closes the web view only when
 * shouldClose is true, with null counting as false, then dismisses the dialog.
 */
package dalrodex.today.refuel.presentation.proilwebview

import android.content.DialogInterface

internal class AlertDismissListener(
    private val shouldClose: Boolean?,
    private val fragment: ProilWebViewFragment,
) : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        if (shouldClose == true) {
            fragment.closeWebView()
        }
        dialog.dismiss()
    }
}
