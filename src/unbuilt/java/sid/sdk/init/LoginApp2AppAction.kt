/*
 * Hands a login URI and context to the new or legacy implementation, as SID.Login.isNewAuth
 * selects, and always reports true whatever the delegate does.
 */
package sid.sdk.init

import android.content.Context
import android.net.Uri

internal class LoginApp2AppAction(private val context: Context, private val uri: Uri) : () -> Boolean {
    override fun invoke(): Boolean {
        if (SID.Login.isNewAuth) {
            SID.Login.authInitializer.do_.while_.do_.do_(context, uri)
        } else {
            SID.Login.manager.do__3(context, uri)
        }
        return true
    }
}
