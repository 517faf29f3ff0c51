/*
 * On each emitted Unit, reruns initFromArguments on the fragment's bottom sheet controller, then
 * refreshes the price with syrovelOperationState set to true.
 */
package dalrodex.today.meltatec.presentation.preview

import kotlinx.coroutines.flow.FlowCollector

internal class LoyaltyRestartCollector(
    private val fragment: MeltaTecFragment,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        restartLoyaltyBlock(value)
    }

    private fun restartLoyaltyBlock(state: Unit) {
        fragment.bottomSheetController?.initFromArguments()
        fragment.bottomSheetController?.refreshPrice(syrovelOperationState = true)
    }
}
