/*
 * Adapts a () -> Unit lambda to Function0 by invoking it unchanged.
 */
package org.koin.generated.DefaultKy

class UnitActionLambda(@JvmField val action: () -> Unit) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        action()
    }
}
