/*
 * Maps each emitted Boolean onto the checkout: true starts loading payment methods, false sets the
 * loyalty section to Declined.
 */
package meltatec.fixcheckout

import app.ui.state.ContentState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class BusyStateCollector(
    private val viewModel: FixCheckoutViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            viewModel.startLoadPaymentMethods()
        } else {
            viewModel.mutableUiState.update { it.copy(loyalty = ContentState.Declined) }
        }
    }
}
