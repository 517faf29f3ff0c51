/*
 * Adapts clearWebView into a no-argument callback; the WebView is read from state when invoked, so
 * it may be null.
 */
package org.koin.generated.DefaultKy

import android.webkit.WebView
import androidx.compose.runtime.MutableState

class ClearWebViewLambda(
    private val onRelease: () -> Unit,
    private val webViewState: MutableState<WebView?>
) : () -> Unit {
    override fun invoke() = clearWebView(webViewState.value, onRelease)
}
