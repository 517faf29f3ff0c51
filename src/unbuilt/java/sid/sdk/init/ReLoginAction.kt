/*
 * Builds a partner SSO re-login link from the given URI and opens it through
 * SID.AppToken.goToPartnerSSOReLogin with the activity. SID.Login.isNewAuth picks the path. The
 * new path stores the URI's state and nonce on the session object before building the link. The
 * other path builds the link with SID.Login.manager and stores the two values on the manager
 * afterwards.
 */
package sid.sdk.init

import android.net.Uri
import androidx.fragment.app.t
import org.koin.generated.DefaultKy.I1Il1III
import org.koin.generated.DefaultKy.lIIIIIIIIIlI
import org.koin.generated.DefaultKy.lllllllllllIlllll
import sid.sdk.global.models.LinkInformation

private class ReLoginAction(private val activity: t, private val uri: Uri) : () -> Unit {
    override fun invoke() {
        if (SID.Login.isNewAuth) {
            val builder = SID.Login.authInitializer
            val config = builder.do_
            val params = config.catch_.do_ as lllllllllllIlllll
            // In the new path, state and nonce are both required. If either is missing,
            // IllegalStateException is thrown before anything is stored or opened; a URI with
            // state but no nonce, for example, leaves the session untouched.
            val absoluteId = uri.getQueryParameter("state") ?: throw IllegalStateException("state не задан, формируйте URI через метод SID.Login.createLoginUri()")
            val nonce = uri.getQueryParameter("nonce") ?: throw IllegalStateException("nonce не задан, формируйте URI через метод SID.Login.createLoginUri()")
            val session = params.do_ as lIIIIIIIIIlI
            session.try_ = absoluteId
            session.case_ = nonce
            val link = (params.for_ as I1Il1III).do_(uri).toString()
            SID.AppToken.goToPartnerSSOReLogin(activity, LinkInformation(link))
        } else {
            val manager = SID.Login.manager
            val link = manager.do_(uri).toString()
            SID.AppToken.goToPartnerSSOReLogin(activity, LinkInformation(link))
            // Сохраняем state и nonce из URI
            manager.if_ = uri.getQueryParameter("state")
            manager.for_ = uri.getQueryParameter("nonce")
        }
    }
}
