package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ho.p0
import spay.ui.LifecycleSink

/**
 * Collection restarts each time owner reaches minState and stops when it falls below it.
 */
suspend fun LifecycleSinkSuspend(owner: LifecycleSink, minState: Lifecycle.State, flow: p0<Any>, sink: LifecycleSink) {
    owner.repeatOnLifecycle(state = minState, block = FlowCollectJob(flow, null, sink))
}
