/*
 * Holds a fixed WebView so callers can pass just a script string to evaluateJavascript.
 */
package org.koin.generated.DefaultKy

import android.webkit.WebView

class WebViewEvaluateLambda(
    private val webView: WebView,
) : (String) -> Unit {
    override fun invoke(script: String) {
        evaluateJavascript(
            webView = webView,
            script = script,
        )
    }
}
