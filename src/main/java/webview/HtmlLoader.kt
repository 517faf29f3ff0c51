package webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Runs a confirmation page in a web view: when the page goes to [finishUrl] (the address that ends
 * it), that address is not loaded and [listener] is told to take focus again.
 */
object HtmlLoader {
    fun load(finishUrl: String?, webView: WebView, listener: FocusListener) {
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val finished = !finishUrl.isNullOrEmpty() && request.url.toString().startsWith(finishUrl)
                if (finished) listener.onFocusRequested()
                return finished
            }
        }
    }
}
