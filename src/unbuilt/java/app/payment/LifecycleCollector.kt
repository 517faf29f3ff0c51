/*
 * Runs CollectFlowAction each time the owner reaches minState and cancels it when the lifecycle
 * falls below; collect suspends until the lifecycle is destroyed.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import spay.ui.LifecycleOwner

internal class LifecycleCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: StateFlow<Any?>,
    private val block: ListBinding
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(minState) { CollectFlowAction(flow, block)() }
    }
}
