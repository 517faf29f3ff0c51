/*
 * Wraps a no-argument action; each invoke runs it once.
 */
package org.koin.generated.DefaultKy

class UnitFunctionWrapper(
    private val execute: () -> Unit
) : () -> Unit {
    override fun invoke() {
        execute.invoke()
    }
}
