/*
 * Decides whether a web-view redirect URI signals successful login, delegating on the new path and
 * comparing query parameters on the legacy one.
 */
package sid.sdk.init

import android.net.Uri

internal class LoginIsSuccessResultWebView(private val uri: Uri) : () -> Boolean {
    override fun invoke(): Boolean {
        return if (SID.Login.isNewAuth) {
            SID.Login.authInitializer.do_.case_.do_(uri)
        } else {
            val expectedState = SID.Login.manager.if_
            val stateMatches = expectedState.equals(uri.getQueryParameter("state"), ignoreCase = false)
            val hasCode = uri.getQueryParameter("code") != null
            // Legacy success needs the redirect's state to equal the manager's stored state
            // exactly (case-sensitive) and a code parameter to be present.
            stateMatches && hasCode
        }
    }
}
