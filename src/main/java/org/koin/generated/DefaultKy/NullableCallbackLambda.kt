/*
 * Binds an optional callback to a captured Click value as a no-argument function that does nothing
 * when the callback is null.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * 对可空回调做安全调用。
 */
class NullableCallbackLambda(
    val onClick: Function1<Click, Unit>?,
    val state: Click,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onClick?.invoke(state)
    }
}
