/*
 * Hands the current WebView reference, which may be null, to disposeWebView along with onDispose.
 */
package org.koin.generated.DefaultKy

import android.webkit.WebView
import androidx.compose.runtime.MutableState

internal class WebViewDisposeAction(
    val onDispose: () -> Unit,
    val webViewRef: MutableState<WebView?>,
) : () -> Unit {
    override fun invoke() {
        (webViewRef.value).disposeWebView(onDispose)
    }
}
