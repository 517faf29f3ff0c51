/*
 * Restarts LifecycleCollectBlock on the StateFlow, with sink and a null second argument, whenever
 * owner enters minState; it is cancelled below that state.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import spay.ui.LifecycleSink

suspend fun LifecycleSinkSuspend(owner: LifecycleSink, minState: Lifecycle.State, flow: StateFlow<Any>, sink: LifecycleSink) {
    owner.repeatOnLifecycle(state = minState, block = LifecycleCollectBlock(flow, null, sink))
}
