/*
 * Creates the WebView when given a Context. It publishes the view into the shared reference state
 * and configures it with the restriction callback and a link handler that writes the loading and
 * error states. It then loads the captured URL and registers the loaded callback.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.MutableState

internal class WebViewFactory2(
  private val `$ellogisEnabled`: Boolean,
  private val `$ellogisRestriction`: ((String) -> Unit)?,
  private val `$url`: String,
  private val `$webViewRef`: MutableState<WebView?>,
  private val `$loadingState`: MutableState<Boolean>,
  private val `$isErrorPage`: MutableState<Boolean>,
  private val `$onLoaded`: () -> Unit,
) : (Context) -> View {
  override fun invoke(ctx: Context): View {
    // Falls back to an empty view when the WebView cannot be created.
    return runCatching {
      WebView(ctx).apply {
        // Assigned before configuration and loading, so the reference already holds this view if a
        // later step throws and the plain View is returned.
        `$webViewRef`.value = this
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        configureWebView(
          this,
          `$ellogisEnabled`,
          ellogisRestriction = `$ellogisRestriction`,
          connectionHandler = WebViewLinkHandler(`$loadingState`, `$isErrorPage`),
        )
        requestFocus()
        loadUrl(`$url`)
        // Runs after loadUrl. The lambda defers bindOnLoaded with this view and onLoaded until it
        // is invoked.
        registerWebViewCallback(this, WebViewSetupLambda(this, `$onLoaded`))
      }
    }.getOrNull() ?: View(ctx)
  }
}
