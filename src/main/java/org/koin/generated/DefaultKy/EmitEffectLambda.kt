/*
 * Wraps the event in a DismissAction and dispatches it to the view model.
 */
package org.koin.generated.DefaultKy

suspend fun emitEffect(
    viewModel: ElkViewModel,
    event: ELKOfferMedium
) {
    viewModel.dispatchElkEvent(DismissAction(event))
}
