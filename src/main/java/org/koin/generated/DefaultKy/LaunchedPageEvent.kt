/*
 * Wraps the user info in a DismissAction and dispatches it to the view model.
 */
package org.koin.generated.DefaultKy

// ✅ Envía DismissAction al ViewModel
suspend fun LaunchedPageEvent(viewModel: ElkViewModel, event: ELKUserInfoMini): Unit {
    val eventAction = DismissAction(event)
    viewModel.dispatchElkEvent(eventAction)
}
