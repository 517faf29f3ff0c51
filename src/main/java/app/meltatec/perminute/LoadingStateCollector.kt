/*
 * Collects boolean emissions for the checkout view model: true loads payment methods, and false
 * marks the loyalty section declined in the UI state.
 */
package app.meltatec.perminute

import app.ui.state.ContentState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class LoadingStateCollector(
    private val viewModel: PerMinuteCheckoutViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            viewModel.loadPaymentMethods()
        } else {
            viewModel.mutableUiState.update { it.copy(loyalty = ContentState.Declined) }
        }
    }
}
