/*
 * Turns each Unit emitted by a collected flow into a call to the detail view model's onUpdateData.
 */
package dalrodex.today.penalty.presentation.detail

import kotlinx.coroutines.flow.FlowCollector

internal class UnitCollector(
    private val viewModel: PenaltyDetailViewModel
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        viewModel.onUpdateData()
    }
}
