/*
 * Parses an auth result from a URI given directly, with isNewAuth picking the parser; unlike the
 * intent variant, there is no empty-result fallback.
 */
package sid.sdk.init

import android.net.Uri
import sid.sdk.auth.model.SIDResultModel

internal class LoginGetIDAuthResultFromUri(private val uri: Uri) : () -> SIDResultModel {
    override fun invoke(): SIDResultModel =
        if (SID.Login.isNewAuth) {
            SID.Login.authInitializer.do_.final_.do_.do_(uri)
        } else {
            SID.Login.manager.if_(uri)
        }
}
