/*
 * Flow collector that reruns the bottom sheet controller's initFromArguments for each Unit
 * emitted; nothing happens while the controller is null.
 */
package dalrodex.today.meltatec.presentation.preview

import kotlinx.coroutines.flow.FlowCollector

internal class LoyaltyDismissCollector(
    private val fragment: MeltaTecFragment,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        stopLoyaltyBlock(value)
    }

    private fun stopLoyaltyBlock(state: Unit) {
        fragment.bottomSheetController?.initFromArguments()
    }
}
