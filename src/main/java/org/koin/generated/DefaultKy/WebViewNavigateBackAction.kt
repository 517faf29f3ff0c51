/*
 * Each time it runs, it passes onBack and the WebView currently in webViewState, possibly null, to
 * navigateBack.
 */
package org.koin.generated.DefaultKy

import android.webkit.WebView
import androidx.compose.runtime.MutableState

class WebViewNavigateBackAction(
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
