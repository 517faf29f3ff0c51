/*
 * Reads one query parameter from the URI, its name produced by III1IIIIII.try_ from a fixed
 * string; both isNewAuth branches read the same parameter, and an absent one yields null.
 */
package sid.sdk.init

import android.net.Uri
import org.koin.generated.DefaultKy.III1IIIIII

internal class LoginSeamlessUriScheme(private val uri: Uri) : () -> String? {
    override fun invoke(): String? =
        if (SID.Login.isNewAuth) {
            uri.getQueryParameter(III1IIIIII.try_("63324a6c636b6c45556d566b61584a6c5933513d"))
        } else {
            uri.getQueryParameter(III1IIIIII.try_("63324a6c636b6c45556d566b61584a6c5933513d"))
        }

}
