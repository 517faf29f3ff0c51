/*
 * Supplies lazily built log text naming the URI passed to custom-tab login.
 */
package sid.sdk.init

import android.net.Uri

internal class LoginWithCustomTabUriMessage(private val uri: Uri) : () -> String {
    override fun invoke(): String =
        "LoginWithCustomTab - uri - $uri"
}
