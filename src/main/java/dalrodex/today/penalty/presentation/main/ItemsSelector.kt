/*
 * Maps a penalty view state to its list of fines groups, passing null through when the state has
 * none.
 */
package dalrodex.today.penalty.presentation.main

import app.penalty.PenaltyGroupDto
import app.penalty2.PenaltyViewModel

internal object ItemsSelector :
    (PenaltyViewModel.ViewState) -> List<PenaltyGroupDto>? {

    override fun invoke(
        state: PenaltyViewModel.ViewState
    ): List<PenaltyGroupDto>? = state.fines
}
