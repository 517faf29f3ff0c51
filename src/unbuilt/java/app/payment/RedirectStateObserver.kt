/*
 * Reacts to redirect feature states for a RedirectActivity, and ignores every other state. A
 * started state launches the auth coroutine in the activity's lifecycle scope, so it is cancelled
 * when the activity is destroyed. A loaded state installs a new web view client and then runs the
 * redirect steps.
 */
package app.payment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import spay.sdk.RedirectActivity

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
internal class RedirectStateObserver(private val activity: RedirectActivity) :
    ((state: BaseFeature) -> Unit) {

    override fun invoke(state: BaseFeature) {
        when (state) {
            is RedirectStarted -> {
                activity.lifecycleScope.launch {
                    RedirectAuthCoroutine(activity).invokeSuspend()
                }
            }
            is RedirectLoaded -> {
                activity.webView?.webViewClient = RedirectWebViewClient(activity, state)
                StartRedirectAction(activity, state)
                RedirectWebViewLambda(activity, state).invoke()
            }
        }
    }
}
