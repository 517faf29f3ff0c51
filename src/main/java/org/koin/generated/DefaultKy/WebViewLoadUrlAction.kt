/*
 * Loads the fixed url into the view when it is a WebView, then copies canGoBack into
 * canGoBackState. Any other view is ignored.
 */
package org.koin.generated.DefaultKy

import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.MutableState

class WebViewLoadUrlAction(
    private val canGoBackState: MutableState<Boolean>,
    private val url: String,
) : (View) -> Unit {
    override fun invoke(view: View) {
        (view as? WebView)?.let { webView ->
            webView.loadUrl(url)
            canGoBackState.value = webView.canGoBack()
        }
    }
}
