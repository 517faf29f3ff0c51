/*
 * Forwards every value of the state flow to a SyrovelStateEmitter wrapping productName.
 */
package app.payment

import kotlinx.coroutines.flow.StateFlow

class CollectFlowCoroutine2(
    private val launch: StateFlow<Any?>,
    private val productName: StateTarget
) {
    suspend fun run() {
        // StateFlow collection never completes on its own, so run suspends until its coroutine is
        // cancelled.
        launch.collect(SyrovelStateEmitter(productName))
    }
}
