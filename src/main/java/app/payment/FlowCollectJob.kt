/*
 * Collects a state flow into a StatusTextEmitter for the view model, suspending until cancelled.
 */
package app.payment

import ui.spay.SpayViewModel

suspend fun FlowCollectJob(stateFlow: kotlinx.coroutines.flow.StateFlow<*>, currentViewModel: SpayViewModel) {
    stateFlow.collect(StatusTextEmitter(currentViewModel))
}
