/*
 * Syncs a WebView with Compose state from a view callback; views that are not WebViews, including
 * null, are ignored.
 */
package org.koin.generated.DefaultKy

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

class WebViewStateLambda(
    val savedState: WebViewSavedState,
    val urlHolder: MutableState<String>,
    val canGoBackState: MutableState<Boolean>,
) : Lambda<Unit>(1), Function1<View?, Unit> {
    override fun invoke(badge: View?) {
        val view: View? = badge
        if (view is WebView) {
            // The URL loads only while no bundle is saved; saving one afterwards stops later calls
            // from reloading it.
            if (savedState.bundle == null) {
                view.loadUrl(urlHolder.value)
                savedState.bundle = Bundle().also { view.saveState(it) }
            }
            canGoBackState.value = view.canGoBack()
        }
    }
}
