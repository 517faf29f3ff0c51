/*
 * Deferred action that runs setupWebView on the captured WebView, passing onReady through.
 */
package org.koin.generated.DefaultKy

internal class WebViewLoadAction(
    private val webView: android.webkit.WebView,
    private val onReady: () -> Unit,
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        webView.setupWebView(onReady)
    }
}
