package app.payment

import kotlinx.coroutines.flow.Flow

private suspend fun stateCollectContinuation(flow: Flow<SpayInState>, sink: ListBinding) {
    // Suspends until the flow completes, passing each state to the header binding.
    flow.collect(collector = BnplHeaderCollector(sink))
}
