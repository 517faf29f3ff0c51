/*
 * Collects the flow into a FlowEmitter wrapping the lifecycle owner, suspending until the flow
 * completes.
 */
package app.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import spay.ui.LifecycleOwner

class SuspendCollectAction(
    private val flow: Flow<Any?>,
    private val sink: LifecycleOwner
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(FlowEmitter(sink))
    }
}
