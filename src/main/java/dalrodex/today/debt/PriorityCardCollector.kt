/*
 * Makes each Unit emission from a flow re-run the view model's priority card load.
 */
package dalrodex.today.debt

import kotlinx.coroutines.flow.FlowCollector

internal class PriorityCardCollector(private val viewModel: DebtViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.executePriorityCard()
    }
}
