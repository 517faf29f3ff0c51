/*
 * Builds the WebView for a Context and stores it in webViewRef. Callbacks and state holders are
 * wired in through setupWebView, and then the page is either loaded from urlState's URL or
 * restored from the saved bundle. A WebViewLoadAction is handed to runWhenReady so that onLoaded
 * runs once the view is ready. If any step throws, runCatching turns the failure into a call to
 * onFailure plus an empty plain View, so the caller still receives a View.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.MutableState

internal class WebViewFactory(
    boxScope: BoxScope,
    private val onPageStarted: () -> Unit,
    private val onUrlChanged: (String) -> Unit,
    private val onReceivedError: () -> Unit,
    private val onRetry: () -> Unit,
    private val savedState: WebViewSavedState,
    private val webViewRef: MutableState<WebView?>,
    private val loadingState: MutableState<Boolean>,
    private val canGoBackState: MutableState<Boolean>,
    private val urlState: MutableState<String>,
    private val onLoaded: () -> Unit,
    private val onFailure: () -> Unit,
) : (Context) -> View {
    override fun invoke(context: Context): View = runCatching {
        // The reference is assigned before setup, so if a later step throws, webViewRef still
        // holds this partly configured WebView.
        WebView(context).also { webViewRef.value = it }.apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setupWebView(
                bindingService = BindingService(
                    webView = this,
                    loadingState = loadingState,
                    canGoBackState = canGoBackState
                ),
                onPageStarted = onPageStarted,
                onUrlChanged = onUrlChanged,
                onPageLoadError = onReceivedError,
                onRetry = onRetry,
                pageStateUpdater = WebViewStateSaver2(
                    state = savedState,
                    webView = this,
                    canGoBackState = canGoBackState
                ),
                linkHandler = WebViewLinkHandler2(
                    context = context,
                    webView = this,
                )
            )
            requestFocus()
            // A null bundle means there is no earlier state, so the URL is loaded fresh; otherwise
            // the saved history is restored instead of reloading.
            val bundle = savedState.bundle
            if (bundle == null) {
                loadUrl(urlState.value)
            } else {
                restoreState(bundle)
            }

            runWhenReady(webView = this@apply, action = WebViewLoadAction(
                webView = this@apply,
                onLoaded = onLoaded
            ))
        }
    }.getOrNull() ?: run {
        // Reached only when the block above threw; onFailure runs before the placeholder View is
        // returned.
        onFailure()
        View(context)
    }
}
