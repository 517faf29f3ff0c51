/*
 * Flow collector reacting to a payment status. True reloads payment methods, and false marks
 * loyalty Declined in the view model's state.
 */
package app.ixredor

import app.ui.state.ContentState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class PaymentStatusCollector(
    private val viewModel: IxreDorViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onPaymentStatus(value)
    }

    private fun onPaymentStatus(status: Boolean) {
        // The package id is read from the state at emission time and may be null.
        if (status) viewModel.loadPaymentMethodsFor(viewModel.uiState.value.tariffPackageId)
        else viewModel.mutableState.update { it.copy(loyalty = ContentState.Declined) }
    }
}
