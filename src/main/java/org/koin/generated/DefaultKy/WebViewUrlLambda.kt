/*
 * Wraps loadUrl as a one-argument callback, so each URL it receives is loaded into the captured
 * webView.
 */
package org.koin.generated.DefaultKy

import android.webkit.WebView

class WebViewUrlLambda(val webView: WebView?) : Function1<String?, Unit> {
  override fun invoke(p1: String?) {
    loadUrl(webView, p1)
  }
}
