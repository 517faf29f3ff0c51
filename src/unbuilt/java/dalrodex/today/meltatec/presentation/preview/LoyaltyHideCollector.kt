/*
 * Each emitted Unit makes the fragment's bottom sheet controller rerun initFromArguments; a null
 * controller turns emissions into no-ops.
 */
package dalrodex.today.meltatec.presentation.preview

import kotlinx.coroutines.flow.FlowCollector

internal class LoyaltyHideCollector(
    private val fragment: MeltaTecFragment,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        stopLoyaltyBlock(value)
    }

    private fun stopLoyaltyBlock(state: Unit) {
        fragment.bottomSheetController?.initFromArguments()
    }
}
