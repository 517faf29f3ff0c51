/*
 * Reports a penalty view state as ready only when paymentMethod, paymentButtons and
 * priorityCardNumber are all non-null; any single missing one yields false.
 */
package dalrodex.today.penalty.presentation.main

import app.penalty2.PenaltyViewModel

internal object ReadyPredicate :
    (PenaltyViewModel.ViewState) -> Boolean {

    override fun invoke(
        state: PenaltyViewModel.ViewState
    ): Boolean = state.paymentMethod != null &&
        state.paymentButtons != null &&
        state.priorityCardNumber != null
}
