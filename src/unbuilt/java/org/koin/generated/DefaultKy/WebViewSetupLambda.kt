/*
 * Defers binding the loaded callback to the captured WebView until invoked; WebViewFactory2
 * registers it after loading.
 */
package org.koin.generated.DefaultKy

import android.webkit.WebView

internal class WebViewSetupLambda(
  private val `$view`: WebView,
  private val `$onLoaded`: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    bindOnLoaded(`$view`, `$onLoaded`)
  }
}
