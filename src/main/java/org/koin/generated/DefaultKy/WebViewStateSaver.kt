/*
 * Each call saves the WebView's state into a fresh Bundle kept on savedState, then stores the
 * boolean argument in stateHolder; the string argument goes unused.
 */
package org.koin.generated.DefaultKy

import android.os.Bundle
import android.webkit.WebView
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class WebViewStateSaver(
    val savedState: WebViewSavedState,
    val webView: WebView,
    val stateHolder: androidx.compose.runtime.MutableState<Boolean>
) : Lambda<Unit>(2), Function2<String?, Boolean, Unit> {
    override fun invoke(value: String?, isEditing: Boolean) {
        val bundle = Bundle()
        webView.saveState(bundle)
        savedState.bundle = bundle
        stateHolder.value = isEditing
    }
}
