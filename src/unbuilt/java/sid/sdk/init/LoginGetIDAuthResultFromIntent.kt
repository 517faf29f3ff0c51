/*
 * Extracts an auth result from an intent's data URI, with SID.Login.isNewAuth choosing the new or
 * the legacy parser. When the intent carries no data, neither parser is called and an empty
 * SIDResultModel is returned.
 */
package sid.sdk.init

import android.content.Intent
import sid.sdk.auth.model.SIDResultModel

internal class LoginGetIDAuthResultFromIntent(private val intent: Intent) :
    () -> SIDResultModel {
    override fun invoke(): SIDResultModel =
        if (SID.Login.isNewAuth) {
            val authInitializer = SID.Login.authInitializer
            intent.data?.let {
                authInitializer.do_.final_.do_.do_(it)
            } ?: SIDResultModel()
        } else {
            val manager = SID.Login.manager
            intent.data?.let {
                manager.if_(it)
            } ?: SIDResultModel()
        }

}
