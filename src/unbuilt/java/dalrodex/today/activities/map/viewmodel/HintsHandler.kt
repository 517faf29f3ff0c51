/*
 * Scans hints in order and emits a BonusBalanceEvent for each map bonus-balance hint, stopping at
 * the first empty one.
 */
package dalrodex.today.activities.map.viewmodel

import domain.Hint
import domain.HintType

internal class HintsHandler(
    private val viewModel: MapViewModel
) : (List<Hint>) -> Unit {

    override fun invoke(hints: List<Hint>) {
        hints.forEach {
            if (it.type() == HintType.MAP_BONUS_BALANCE) {
                // A bonus-balance hint without title and text ends the scan
                if (it.title().isEmpty() && it.text().isEmpty())
                    // This non-local return exits invoke itself, so for bonus hints [A, empty, B]
                    // only A is emitted.
                    return
                viewModel.state(MapViewModel.MapState.BonusBalanceEvent(it))
            }
        }
    }
}
