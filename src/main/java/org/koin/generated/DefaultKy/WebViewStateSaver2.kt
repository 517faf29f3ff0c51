/*
 * Callback that snapshots the WebView's state into a new Bundle, stores it in the holder, and sets
 * the loading flag from the Boolean argument.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

internal class WebViewStateSaver2(
    private val holder: WebViewSavedState,
    private val webView: android.webkit.WebView,
    private val loadingState: MutableState<Boolean>,
) : Function2<String?, Boolean, Unit> {
    override fun invoke(
        p1: String?,
        p2: Boolean,
    ) {
        // Each call makes a new Bundle, which replaces the holder's previous one.
        val bundle = android.os.Bundle().also(webView::saveState)
        holder.bundle = bundle
        loadingState.value = p2
    }
}
