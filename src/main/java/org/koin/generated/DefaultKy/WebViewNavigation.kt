package org.koin.generated.DefaultKy

import android.webkit.WebView

/** Back in the sign-in web view: a page back while it has history, else [onBack] closes it. */
fun navigateBack(webView: WebView?, onBack: () -> Unit) {
    if (webView?.canGoBack() == true) webView.goBack() else onBack()
}

/** Runs [script] in the page that [webView] shows. */
fun evaluateJavascript(webView: WebView, script: String) {
    webView.evaluateJavascript(script, null)
}
