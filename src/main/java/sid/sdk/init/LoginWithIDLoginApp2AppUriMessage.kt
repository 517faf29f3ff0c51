/*
 * Supplies lazily built log text for a URI sent straight to app-to-app login.
 */
package sid.sdk.init

import android.net.Uri

internal class LoginWithIDLoginApp2AppUriMessage(private val uri: Uri) : () -> String {
    override fun invoke(): String =
        "LoginApp2App - uri - $uri"
}
