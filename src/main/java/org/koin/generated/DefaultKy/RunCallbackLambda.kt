/*
 * Adapts a stored no-argument action into a function object that simply runs it when invoked.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class RunCallbackLambda(
    val action: Function0<Unit>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        action()
    }
}
