package org.koin.generated.DefaultKy

/**
 * Корутина передачи [DismissAction] с [data] в [viewModel].
 */
suspend fun invokeStateCoroutine(viewModel: ElkViewModel, data: ElkDataModel) {
    // Suspends until the view model's dispatch completes.
    viewModel.dispatchElkEvent(DismissAction(data))
}
