package org.koin.generated.DefaultKy

suspend fun InitViewModelEffect(
    viewModel: ElkViewModel,
    callback: ELKScrollSection
) {
    // The section is passed through unchanged to DismissAction (its one caller, ScrollSection, hands its data).
    viewModel.dispatchElkEvent(DismissAction(callback))
}
