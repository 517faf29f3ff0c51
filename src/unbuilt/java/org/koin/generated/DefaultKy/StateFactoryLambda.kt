/*
 * Effect factory for DisposableEffect: it takes the effect scope and returns a new StateObserver
 * over the captured mutable state as the effect result.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class StateFactoryLambda(
    private val state: MutableState<*>
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as DisposableEffectScope
        return StateObserver(state)
    }
}
