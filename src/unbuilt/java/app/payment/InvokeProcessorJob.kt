package app.payment

suspend fun InvokeProcessorJob(processWrapper: Processor) {
    // Does nothing when there is no pending action or it has no action.
    processWrapper.pendingAction?.action?.invoke()
}
