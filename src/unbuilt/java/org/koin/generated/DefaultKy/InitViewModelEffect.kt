package org.koin.generated.DefaultKy

suspend fun InitViewModelEffect(
    viewModel: ElkViewModel,
    callback: ELKScrollSection?
) {
    // The callback may be null and is passed through unchanged to DismissAction.
    viewModel.dispatchElkEvent(DismissAction(callback))
}
