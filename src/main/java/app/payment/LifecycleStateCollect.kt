/*
 * Runs StateFlowCollectJob only while the owner is at least the given lifecycle state, cancelling
 * and restarting it as the lifecycle moves.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ui.spay.ViewLifecycleOwner

suspend fun LifecycleStateCollect(
        activeImageFragment: ViewLifecycleOwner,
        minActiveState: Lifecycle.State,
        stateFlow: kotlinx.coroutines.flow.StateFlow<*>,
        viewLifecycleOwner: ViewLifecycleOwner
) {
    // The receiver sets the active window; the second owner only reaches the collector.
    activeImageFragment.repeatOnLifecycle(minActiveState) {
        StateFlowCollectJob(stateFlow, viewLifecycleOwner)
    }
}
