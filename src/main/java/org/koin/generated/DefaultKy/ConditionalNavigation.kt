/*
 * Dispatches a DataShow event for the section only when navigation is requested and the current
 * state is not loading.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.State

internal suspend fun conditionalNavigation(needNavigateValue: Boolean, viewModel: ElkViewModel, screenSection: ELKNoScrollSection, elkState: State<ELKState>) {
    if (needNavigateValue) {
        if (!elkState.value.isLoading) viewModel.dispatchElkEvent(event = DataShow(screenSection))
    }
}
