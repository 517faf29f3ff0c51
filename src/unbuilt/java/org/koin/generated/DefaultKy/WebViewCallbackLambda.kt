/*
 * Callback that reads the holder's WebView only when invoked and passes it, possibly null, with
 * onSuccess to onWebViewReady.
 */
package org.koin.generated.DefaultKy

import android.webkit.WebView

class WebViewCallbackLambda(
    val `$onSuccess`: Function0<*>?,
    val `$webViewHolder`: m3.c2_2<*>
) : () -> Unit {
  override fun invoke() {
    WebViewScreenKt.onWebViewReady((`$webViewHolder`.value as WebView?), `$onSuccess`)
  }
}
