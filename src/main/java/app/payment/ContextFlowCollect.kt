/*
 * Collects a flow into a sink only while the host lifecycle is at least the given state.
 */
package app.payment

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ui.spay.LifecycleHost

suspend fun ContextFlowCollect(
        delegate: LifecycleHost,
        createdState: Lifecycle.State,
        somFlow: Flow<*>,
        callback: FlowSink,
        context: Context
) {
    // repeatOnLifecycle cancels this block when the lifecycle drops below the state and reruns it
    // on return; the trailing call runs the built collector.
    delegate.repeatOnLifecycle(createdState) {
        CollectFlowWithSinkInContext(somFlow, callback, context)()
    }
}
