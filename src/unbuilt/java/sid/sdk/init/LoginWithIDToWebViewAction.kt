/*
 * Launches login in an in-app web view activity and reports whether starting it completed without
 * an exception. Both paths copy state and nonce from the URI onto the implementation, let it map
 * the URI, and then start the intent built by lIlllllllllllll.do_.
 */
package sid.sdk.init

import android.app.Activity
import android.net.Uri
import org.koin.generated.DefaultKy.lIlllllllllllll
import sid.sdk.ui.screens.view.webview.SIDWebAuthActivity

internal class LoginWithIDToWebViewAction(private val activity: Activity, private val uri: Uri) : () -> Boolean {
    override fun invoke(): Boolean {
        return if (SID.Login.isNewAuth) {
            SID.Login.authInitializer.do_.break_.do_.let {
                    // The new path requires both parameters and throws IllegalStateException,
                    // outside runCatching, when either is absent, so that error reaches the caller
                    // instead of producing false.
                    val state = uri.getQueryParameter("state")
                    ?: throw IllegalStateException("state не задан, формируйте URI через метод SID.Login.createLoginUri()")
                    val nonce = uri.getQueryParameter("nonce")
                    ?: throw IllegalStateException("nonce не задан, формируйте URI через метод SID.Login.createLoginUri()")
                    it.do_.try_ = state
                    it.do_.case_ = nonce
                    // Failures in mapping the URI or in startActivity, such as no matching
                    // activity, are turned into false.
                    runCatching {
                        val mappedUri = it.for_.do_(uri)
                        val requestCode = SIDWebAuthActivity.requestCode
                        activity.startActivity(
                            lIlllllllllllll.do_(activity, mappedUri)
                        )
                    }.isSuccess
            }
        } else {
            val manager = SID.Login.manager

            // Unlike the new path, the legacy path accepts a missing state or nonce and stores
            // null.
            manager.if_ = uri.getQueryParameter("state")
            manager.for_ = uri.getQueryParameter("nonce")

            runCatching {
                val launchUri = manager.do_(uri)
                val requestCode = SIDWebAuthActivity.requestCode
                activity.startActivity(lIlllllllllllll.do_(activity,
                     launchUri))
            }.isSuccess
        }
    }
}
