/*
 * Reads webViewState when invoked, not when built, so navigateBack gets whichever WebView or null
 * is current.
 */
package org.koin.generated.DefaultKy

import android.webkit.WebView
import androidx.compose.runtime.MutableState

class WebViewNavigateBackCallback(
    private val onBack: () -> Unit,
    private val webViewState: MutableState<WebView?>,
) : () -> Unit {
    override fun invoke() {
        navigateBack(
            webView = webViewState.value,
            onBack = onBack,
        )
    }
}
