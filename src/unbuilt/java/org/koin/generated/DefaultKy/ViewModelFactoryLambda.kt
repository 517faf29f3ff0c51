package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Builds a ViewModelFactory from the captured values; the scope argument is ignored.
 */
class ViewModelFactoryLambda(val owner: WebViewSavedState, val factory: () -> Unit, val stateHolder: m3.c2_2<Boolean>) : Lambda<ViewModelFactory>(1), Function1<m3.w0_2?, ViewModelFactory> {
    override fun invoke(scope: m3.w0_2?): ViewModelFactory {
        return ViewModelFactory(owner, factory, stateHolder)
    }
}
