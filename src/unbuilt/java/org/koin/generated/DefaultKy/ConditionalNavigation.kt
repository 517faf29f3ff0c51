package org.koin.generated.DefaultKy

import m3.i5_2

internal suspend fun conditionalNavigation(needNavigateValue: Boolean, viewModel: ElkViewModel, screenSection: ELKNoScrollSection, elkState: i5_2<ELKState>) {
    if (needNavigateValue) {
        // Data is shown only when navigation is requested and no load is in progress; otherwise
        // nothing is dispatched.
        if (!elkState.value.isLoading) viewModel.dispatchElkEvent(event = DataShow(data = screenSection))
    }
}
