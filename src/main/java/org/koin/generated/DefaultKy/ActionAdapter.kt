/*
 * Wraps any no-argument function as a Unit-returning Lambda that runs it and discards its result.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class ActionAdapter(
    @JvmField val action: kotlin.jvm.functions.Function0<*>
) : Lambda<Unit>(0), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}
