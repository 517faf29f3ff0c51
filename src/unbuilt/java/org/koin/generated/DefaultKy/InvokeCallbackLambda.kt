package org.koin.generated.DefaultKy

class InvokeCallbackLambda(
    private val action: ((ElkHotKey, ActionScope) -> Unit)?,
    private val state: ElkHotKey,
    private val scope: ActionScope
) : () -> Unit {

    override fun invoke() {
        // Does nothing when action is null.
        action?.invoke(state, scope)
    }
}
