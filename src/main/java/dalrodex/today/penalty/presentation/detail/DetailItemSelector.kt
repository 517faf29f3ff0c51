/*
 * Selector that returns the view state's paymentButtons details, or null when they are unset.
 */
package dalrodex.today.penalty.presentation.detail

import app.penalty2.PenaltyDetails

internal object DetailItemSelector : (PenaltyDetailViewModel.ViewState) -> PenaltyDetails? {
    override fun invoke(state: PenaltyDetailViewModel.ViewState): PenaltyDetails? =
        state.paymentButtons
}
