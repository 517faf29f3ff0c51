/*
 * Collects Unit signals and answers each one by rerunning initFromArguments on the fragment's
 * bottom sheet controller, if that controller exists.
 */
package dalrodex.today.meltatec.presentation.preview

import kotlinx.coroutines.flow.FlowCollector

internal class LoyaltyStopCollector(
    private val fragment: MeltaTecFragment,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        stopLoyaltyBlock(value)
    }

    private fun stopLoyaltyBlock(state: Unit) {
        fragment.bottomSheetController?.initFromArguments()
    }
}
