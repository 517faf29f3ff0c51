/*
 * Reloads fines and payment methods on the view model each time the collected flow emits.
 */
package app.penalty2

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshCollector(
    private val viewModel: PenaltyViewModel,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.updateFinesAndPaymentMethods()
    }
}
