/*
 * Collects the state flow into a CheckedEmitter that wraps the given list binding.
 */
package app.payment

import kotlinx.coroutines.flow.StateFlow

internal class CollectFlowAction(
    private val sharedFlow: StateFlow<Any?>,
    private val callback: ListBinding,
) {

    suspend operator fun invoke() {
        sharedFlow.collect(
            collector = CheckedEmitter(callback),
        )
    }
}
