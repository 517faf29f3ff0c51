/*
 * Supplies lazily built log text for the URI handed to the bottom-sheet app-to-app login.
 */
package sid.sdk.init

import android.net.Uri

internal class LoginWithIDApp2AppUriMessage(private val uri: Uri) : () -> String {
    override fun invoke(): String =
        "App2AppBottomSheetDialogFragment - uri - ${uri}"

}
