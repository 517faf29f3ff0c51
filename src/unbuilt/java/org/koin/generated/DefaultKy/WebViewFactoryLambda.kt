package org.koin.generated.DefaultKy

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.FloatState

/**
 * Builds the WebView for the host view; if construction or setup throws, a plain empty View is
 * returned instead.
 */
class WebViewFactoryLambda(
    layoutScope: androidx.compose.foundation.layout.m_2,
    val onRefresh: Function0<Unit>,
    val onPageLoaded: Function1<String?, Unit>?,
    val onUrlChanged: Function1<String?, Unit>?,
    val onPageStarted: Function0<Unit>,
    val onPageFinished: Function0<Unit>,
    val savedState: WebViewSavedState,
    val webViewRef: FloatState<WebView?>,
    val urlState: FloatState<String?>,
    val canGoBackState: FloatState<Boolean>,
    val loadingState: FloatState<String?>,
    val urlHolder: FloatState<String>,
    val onInit: Function0<Unit>,
    val onFallback: Function0<Unit>,
) : Lambda<View>(1), Function1<Context?, View> {
    override fun invoke(badge: Context?): View {
        val context: Context? = badge
        return runCatching {
            WebView(context).apply {
                // Published before setup so other callers can reach this instance as soon as it
                // exists.
                webViewRef.value = this
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                setupWebView(
                    webView = this,
                    onCanGoBackUpdater = CanGoBackUpdater(this, urlState, canGoBackState),
                    onRefresh = onRefresh,
                    onUrl = onPageLoaded,
                    onUrlChanged = onUrlChanged,
                    onStateSaver = WebViewStateSaver(savedState, this, canGoBackState),
                    onStarted = onPageStarted,
                    onLoading = StringValueSetter(loadingState),
                    onFinished = onPageFinished,
                )
                // Takes focus so the page can receive key input right away.
                requestFocus()
                // A saved bundle means an earlier instance existed; restoring it keeps the history
                // and avoids reloading the start URL.
                val bundle: Bundle? = savedState.bundle
                if (bundle == null) {
                    loadUrl(urlHolder.value)
                } else {
                    restoreState(bundle)
                }
                // Disposal is tied to detach so the WebView is cleaned up when it leaves the
                // window.
                onDetach(this, WebViewDisposeLambda(this, onInit))
            }
        }.getOrElse {
            // Tells the caller that the WebView is unavailable, for example when the WebView
            // provider cannot load.
            onFallback()
            View(context)
        }
    }
}
