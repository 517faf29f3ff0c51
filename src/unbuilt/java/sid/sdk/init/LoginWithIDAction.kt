/*
 * Starts ID login from an activity, either by showing a bottom sheet that carries the URI or by
 * launching app-to-app login directly. The new and legacy paths each read a configuration flag and
 * combine it with ll1lllllllllllll.do__2(); only when both are true is the sheet shown. Each path
 * first logs a LOGIN_CONTEXT entry describing the chosen route. The result has three states: null
 * means the sheet was shown, while the direct route yields true or whatever SID.Login.loginApp2App
 * returns.
 */
package sid.sdk.init

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import org.koin.generated.DefaultKy.III1IIIIIIIlI1IIII
import org.koin.generated.DefaultKy.IIIIIlIIIIIIIIII
import org.koin.generated.DefaultKy.lIllIll
import org.koin.generated.DefaultKy.ll1lllllllllllll
import org.koin.generated.DefaultKy.lllll

internal class LoginWithIDAction(private val host: FragmentActivity, private val uri: Uri) : () -> Boolean? {
    override fun invoke(): Boolean? {
        return if (SID.Login.isNewAuth) {
            SID.Login.authInitializer.do_.goto_.let { components ->
                val dependencyE = components.if_
                val showBottomSheet = dependencyE.if_().new_.new_
                if (showBottomSheet && ll1lllllllllllll.do__2()) {
                    lIllIll.do__2("LOGIN_CONTEXT", lllll(uri))

                    (III1IIIIIIIlI1IIII.new_).let {
                        val bottomSheet = host.supportFragmentManager
                        val loginBottomSheet = III1IIIIIIIlI1IIII()
                        val bundle = Bundle()
                        // Arguments are attached before show(), so the sheet's bundle carries the
                        // URI under the "uri" key.
                        bundle.putParcelable("uri", uri)
                        loginBottomSheet.arguments = bundle
                        loginBottomSheet.show(bottomSheet, "App2AppBottomSheetDialogFragment")
                    }
                    // Null tells the caller that the sheet was shown rather than login being
                    // launched here.
                    null
                } else {
                    lIllIll.do__2("LOGIN_CONTEXT", IIIIIlIIIIIIIIII(uri))
                    // Without the sheet, the new path hands the activity and URI to components.do_
                    // and reports true regardless of its outcome.
                    components.do_.do_(host, uri)
                    true
                    }
                }
        } else {
            val config = SID.Login.configInteractor.value.if_()
            val configResult = ((config.new_.new_) && ll1lllllllllllll.do__2())
            if (configResult) {
                lIllIll.do__2("LOGIN_CONTEXT", LoginWithIDApp2AppUriMessage(uri))

                (III1IIIIIIIlI1IIII.new_).let {
                    val bottomSheet = host.supportFragmentManager
                    val loginBottomSheet = III1IIIIIIIlI1IIII()
                    val bundle = Bundle()
                    bundle.putParcelable("uri", uri)
                    loginBottomSheet.arguments = bundle
                    loginBottomSheet.show(bottomSheet, "App2AppBottomSheetDialogFragment")
                }
                null
            } else {
                lIllIll.do__2("LOGIN_CONTEXT", LoginWithIDLoginApp2AppUriMessage(uri))
                // The legacy fallback returns whatever SID.Login.loginApp2App returns.
                SID.Login.loginApp2App(host, uri)
            }
        }
    }
}
