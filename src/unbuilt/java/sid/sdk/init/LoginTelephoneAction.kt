/*
 * Forwards a telephone login request, with its context and URI, to the new or legacy
 * implementation chosen by isNewAuth, returning nothing.
 */
package sid.sdk.init

import android.content.Context
import android.net.Uri

internal class LoginTelephoneAction(private val context: Context, private val uri: Uri) : () -> Unit  {
    override fun invoke() {
        if (SID.Login.isNewAuth) {
           SID.Login.authInitializer.do_.throw_.do_.if_(context, uri)
        } else {
            SID.Login.manager.if__2(context, uri)
        }
    }
}
