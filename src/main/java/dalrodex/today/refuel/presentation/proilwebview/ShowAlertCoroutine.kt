/*
 * Builds and shows an alert from web page parameters. A null title, message or button text becomes
 * an empty string.
 */
package dalrodex.today.refuel.presentation.proilwebview

import androidx.appcompat.app.AlertDialog

import app.designsystem.ColorRes
import app.helpers.DialogUtils.ButtonColorListener

internal fun ProilWebViewFragment.showAlertOnMain(
    title: String?,
    message: String?,
    button: String?,
    shouldClose: Boolean?,
) {
    val ctx = requireContext()
    // AlertDismissListener decides on click whether the web view also closes.
    val alert = AlertDialog.Builder(ctx)
        .setTitle(title.orEmpty())
        .setMessage(message.orEmpty())
        .setPositiveButton(
            button.orEmpty(),
            AlertDismissListener(shouldClose = shouldClose, fragment = this),
        )
        .create()
    // The show listener is attached before show() so that it runs when the dialog first appears.
    alert.setOnShowListener(ButtonColorListener(alert, ctx, ColorRes.alertButton))
    alert.show()
}
