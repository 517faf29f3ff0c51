/*
 * Forwards each session state value to a collector built from the fragment and callback.
 */
package app.payment

import kotlinx.coroutines.flow.StateFlow
import spay.ui.OrderFragment

internal class SessionFlowCollector(
    private val sharedFlow: StateFlow<Any?>,
    private val callback: SessionCallback,
    private val logger: OrderFragment
) {
    suspend operator fun invoke() {
        // A StateFlow never completes, so this suspends until cancelled.
        sharedFlow.collect(SessionStateCollector(logger, callback))
    }
}
