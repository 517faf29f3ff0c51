/*
 * Copies each emitted boolean into hideBottomSheet of the UI state; update reapplies the copy if
 * the state changed concurrently.
 */
package mainmenu.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class LoadingStateCollector(
    private val viewModel: MainMenuViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel._uiState.update { it.copy(hideBottomSheet = value) }
    }
}
