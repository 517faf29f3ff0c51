/*
 * Collects the view model's UI state for the sheet and hands each state to a StateCollector,
 * suspending for as long as the collection runs.
 */
package dalrodex.today.carlocation.view

import carlocation3.CarLocationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChangedBy

internal class InitViewModelCollector(
    private val viewModel: CarLocationViewModel,
    private val sheet: CarLocationBottomSheet,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only react when the error part of the state changes
        val errorFlow = viewModel.uiState.distinctUntilChangedBy { it.error }
        // The first state always passes, and any later state whose error equals the previous one
        // is dropped.
        errorFlow.collect(StateCollector(sheet))
    }
}
