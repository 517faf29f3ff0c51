package org.koin.generated.DefaultKy

/**
 * Suspends until the flow accepts the event, which can wait on slow collectors.
 */
suspend fun FlowEmitContinuation(
    receiver: ResolutionResult,
    event: FlowEvent,
) {
    receiver.eventFlow.emit(event)
}
