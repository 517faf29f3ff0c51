/*
 * Maps a penalty view state to its isLoading flag, unchanged.
 */
package dalrodex.today.penalty.presentation.main

import app.penalty2.PenaltyViewModel

internal object FlagSelector :
    (PenaltyViewModel.ViewState) -> Boolean {

    override fun invoke(
        state: PenaltyViewModel.ViewState
    ): Boolean = state.isLoading
}
