package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class WebViewFactoryLambda(
    private val savedState: WebViewSavedState,
    private val urlHolder: MutableState<*>
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The scope argument is only cast and never used; the returned observer is the effect's
     * disposable result.
     */
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as DisposableEffectScope
        return WebViewStateObserver(savedState, urlHolder)
    }
}
