package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Builds a WebViewDisposable from the captured values; the scope argument is ignored.
 */
class ViewModelFactoryLambda(val owner: WebViewSavedState, val factory: () -> Unit, val stateHolder: androidx.compose.runtime.MutableState<android.webkit.WebView?>) : Lambda<WebViewDisposable>(1), Function1<androidx.compose.runtime.DisposableEffectScope?, WebViewDisposable> {
    override fun invoke(scope: androidx.compose.runtime.DisposableEffectScope?): WebViewDisposable {
        return WebViewDisposable(owner, factory, stateHolder)
    }
}
