/*
 * Loads the feature's URL into the activity's web view and starts a new redirect timer kept on the
 * view model.
 */
package app.payment

import spay.sdk.RedirectActivity

class RedirectWebViewLambda(private val thisRef: RedirectActivity, private val params: BaseFeature) : () -> Unit {
    override fun invoke() {
        // The cast throws unless params is a UrlFeature; a null webView skips loading, but the
        // timer still starts.
        thisRef.webView?.loadUrl((params as UrlFeature).url)
        thisRef.viewModel.apply {
            RedirectTimer(timerDuration, timerInterval, timerTickAction, timerFinishAction)
                .also { timer = it }
                .start()
        }
    }
}
