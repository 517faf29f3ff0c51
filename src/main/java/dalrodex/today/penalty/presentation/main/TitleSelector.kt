/*
 * Maps a penalty view state to its priorityCardNumber string, or null when none is set.
 */
package dalrodex.today.penalty.presentation.main

import app.penalty2.PenaltyViewModel

internal object TitleSelector :
    (PenaltyViewModel.ViewState) -> String? {

    override fun invoke(
        state: PenaltyViewModel.ViewState
    ): String? = state.priorityCardNumber
}
