/*
 * Collects a state flow into a StateCollector for the view lifecycle owner; it never completes on
 * its own.
 */
package app.payment

import ui.spay.ViewLifecycleOwner

suspend fun StateFlowCollectJob(
        stateFlow: kotlinx.coroutines.flow.StateFlow<*>,
        viewLifecycleOwner: ViewLifecycleOwner
) {
    stateFlow.collect(StateCollector(viewLifecycleOwner))
}
