/*
 * Binds an optional two-argument callback to fixed arguments; invoking does nothing when it is
 * null.
 */
package org.koin.generated.DefaultKy

class InvokeCallbackLambda(
    private val action: ((ElkHotKey, Click) -> Unit)?,
    private val state: ElkHotKey,
    private val scope: Click
) : () -> Unit {

    override fun invoke() {
        action?.invoke(state, scope)
    }
}
