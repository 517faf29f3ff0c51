package dalrodex.today.penalty.presentation.detail

import entity.PenaltyFee

/**
 * Returns state.paymentButtons, or null until it is set.
 */
internal object DetailItemSelector : (PenaltyDetailViewModel.ViewState) -> PenaltyFee? {
    override fun invoke(state: PenaltyDetailViewModel.ViewState): PenaltyFee? =
        state.paymentButtons
}
