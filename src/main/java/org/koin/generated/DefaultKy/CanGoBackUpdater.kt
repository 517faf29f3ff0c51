/*
 * Copies each loading flag into loadingState and, on the same call, reads the WebView's back
 * history into canGoBackState.
 */
package org.koin.generated.DefaultKy

import android.webkit.WebView
import androidx.compose.runtime.MutableState

internal class CanGoBackUpdater(
    private val webView: WebView,
    private val loadingState: MutableState<Boolean>,
    private val canGoBackState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        loadingState.value = isLoading
        canGoBackState.value = webView.canGoBack()
    }

}
