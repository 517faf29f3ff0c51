/*
 * Ignores its argument and returns a new StateDisposable built from factory.
 */
package org.koin.generated.DefaultKy

class ElementLambda(
    private val factory: StateViewModel,
) : (m3.w0_2) -> StateEmpty {
    override fun invoke(p1: m3.w0_2): StateEmpty {
        return StateDisposable(factory)
    }
}
