/*
 * Opens a login URI in a custom tab, after logging it under LOGIN_CONTEXT. The new implementation
 * handles the whole request and its result is returned. On the legacy path, a configuration flag
 * decides: when it is off, the URI goes to manager.do__3 and true is returned. When it is on,
 * state, nonce and OIDC_2_APP are recorded on the manager, the URI may be rewritten, and it is
 * opened through manager.for_.
 */
package sid.sdk.init

import android.content.Context
import android.net.Uri
import org.koin.generated.DefaultKy.IIII1IIIIII1IIIII
import org.koin.generated.DefaultKy.lIllIll
import sid.sdk.global.models.StandName
import sid.sdk.global.models.TypeAuthModel

internal class LoginWithIDToCustomTabAction(private val context: Context, private val uri: Uri) : () -> Boolean {
    override fun invoke(): Boolean {
        lIllIll.do__2("LOGIN_CONTEXT", LoginWithCustomTabUriMessage(uri))

        if (SID.Login.isNewAuth) {
            return SID.Login.authInitializer.do_.const_.do_(context, uri)
        } else {

            val manager = SID.Login.manager
            val useCustomTab = manager.try_.value.if_().new_.if_
            return if (!useCustomTab) {
                manager.do__3(context, uri)
                true
            } else {
                // Storing the state here lets LoginIsSuccessResultWebView's legacy check compare
                // it with the redirect later; a missing state or nonce stores null.
                manager.if_ = uri.getQueryParameter("state")
                manager.for_ = uri.getQueryParameter("nonce")
                manager.new_ = TypeAuthModel.OIDC_2_APP

                manager.goto_.value.do__2()
                manager.do__2().do_(manager.new_)

                // Outside PROM the login host is taken from the configured login URL
                val loginUri = if (manager.do_ != StandName.PROM) {
                    val orig = uri
                    val build = orig.buildUpon()
                    val loginUrl = Uri.parse(IIII1IIIIII1IIIII.catch_.value.if_().for_)
                    val buildAdborine = loginUrl.buildUpon().build()

                    build
                        .scheme(buildAdborine.scheme)
                        .encodedAuthority(buildAdborine.authority)
                        .encodedPath(buildAdborine.path)
                    build.build()
                } else {
                    uri
                }
                manager.for_(context, loginUri)
            }
        }
    }
}
