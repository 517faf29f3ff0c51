/*
 * Maps a penalty view state to the negation of isCorporate, so non-corporate states yield true.
 */
package dalrodex.today.penalty.presentation.main

import app.penalty2.PenaltyViewModel

internal object InverseFlagSelector :
    (PenaltyViewModel.ViewState) -> Boolean {

    override fun invoke(
        state: PenaltyViewModel.ViewState
    ): Boolean = !state.isCorporate
}
