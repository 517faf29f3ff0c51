package app.payment

import ui.spay.ViewLifecycleOwner

/**
 * Suspends for as long as the flow keeps emitting or until cancelled.
 */
suspend fun StateFlowCollectJob(
        stateFlow: ho.p0<*>,
        viewLifecycleOwner: ViewLifecycleOwner
) {
    stateFlow.collect(StateCollector(viewLifecycleOwner))
}
