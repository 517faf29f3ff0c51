/*
 * For a WebView, loads urlState's URL and saves its state into a new Bundle only when none is
 * saved yet, then refreshes canGoBackState; other views are ignored.
 */
package org.koin.generated.DefaultKy

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.MutableState

internal class PageStateUpdater(
    private val state: WebViewSavedState,
    private val urlState: MutableState<String>,
    private val canGoBackState: MutableState<Boolean>,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (view is WebView) {
            if (state.bundle == null) {
                view.loadUrl(urlState.value)
                state.bundle = Bundle().also { view.saveState(it) }
            }

            canGoBackState.value = view.canGoBack()
        }
    }
}
