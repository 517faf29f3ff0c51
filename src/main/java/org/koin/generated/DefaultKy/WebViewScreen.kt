package org.koin.generated.DefaultKy

import android.webkit.WebView

/**
 * The SDK's web view screen helpers that its lambdas call (`ClearWebViewLambda`, `WebViewDisposeAction`,
 * `WebViewUrlLambda`): written, the first commit has only their callers.
 */

/** Stops [webView], drops its history and page, then tells [onRelease]. */
fun clearWebView(webView: WebView?, onRelease: () -> Unit) {
    webView?.run {
        stopLoading()
        clearHistory()
        loadUrl("about:blank")
    }
    onRelease()
}

/** Takes this view out of its parent and destroys it, then tells [onDispose]. */
fun WebView?.disposeWebView(onDispose: () -> Unit) {
    this?.run {
        (parent as? android.view.ViewGroup)?.removeView(this)
        destroy()
    }
    onDispose()
}

/** Opens [url] in [webView]; nothing when either is absent. */
fun loadUrl(webView: WebView?, url: String?) {
    if (webView != null && url != null) webView.loadUrl(url)
}
