/*
 * Collects a state flow into the payment binding while the lifecycle is at least minState.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import spay.ui.LifecycleOwnerRef

internal class LifecycleCollectAction(
    private val lifecycleOwner: LifecycleOwnerRef,
    private val minState: Lifecycle.State,
    private val stateFlow: Flow<Any?>,
    private val eventSink: PaymentBinding,
) {

    suspend operator fun invoke() {
        // The same FlowCollectSuspend block reruns on each entry to minState and is cancelled on
        // leaving it.
        lifecycleOwner.repeatOnLifecycle(
            state = minState,
            block = FlowCollectSuspend(stateFlow, eventSink),
        )
    }
}
