/*
 * Adapts a flow of Unit signals so that each emitted value calls the view model's priority-card
 * change handler.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class UnitCollector(
    private val viewModel: InstallmentPlanViewModel
) : FlowCollector<Unit> {
    suspend override fun emit(value: Unit) {
        onUnitEmitted(value)
    }

    suspend fun onUnitEmitted(unit: Unit) {
        viewModel.onPriorityCardChanged()
    }
}
