/*
 * Maps a penalty view state to its paymentButtons value, yielding null whenever the state holds
 * none.
 */
package dalrodex.today.penalty.presentation.main

import app.penalty2.PenaltyDetails
import app.penalty2.PenaltyViewModel

internal object DetailSelector :
    (PenaltyViewModel.ViewState) -> PenaltyDetails? {

    override fun invoke(
        state: PenaltyViewModel.ViewState
    ): PenaltyDetails? = state.paymentButtons
}
