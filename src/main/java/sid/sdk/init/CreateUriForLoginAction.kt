/*
 * Holds the login parameters and, when invoked as a () -> Uri, passes them to
 * SID.Login.createLoginUri and returns the Uri that call builds.
 */
package sid.sdk.init

import android.net.Uri

internal class CreateUriForLoginAction(
    private val scope: String,
    private val state: String,
    private val nonce: String,
    private val redirectUri: String,
    private val appRedirectUri: String?,
    private val codeChallenge: String?,
    private val codeChallengeMethod: String?,
    private val directUri: String?,
    private val loginHint: String?,
) : () -> Uri {
    override fun invoke(): Uri {
        // appRedirectUri is passed on as customTabRedirectUri and directUri as uriScheme; every
        // other argument keeps its own name.
        return SID.Login.createLoginUri(
            scope = scope,
            state = state,
            nonce = nonce,
            redirectUri = redirectUri,
            customTabRedirectUri = appRedirectUri,
            codeChallenge = codeChallenge,
            codeChallengeMethod = codeChallengeMethod,
            uriScheme = directUri,
            loginHint = loginHint,
        )
    }
}
