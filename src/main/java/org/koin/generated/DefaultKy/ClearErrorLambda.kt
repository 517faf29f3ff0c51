/*
 * Callback that detaches the batcher's listener by setting it to null.
 */
package org.koin.generated.DefaultKy

class ClearErrorLambda(
    val state: EventBatcher
) : () -> Unit {
    override fun invoke() {
        state.listener = null
    }
}
