package dalrodex.today.penalty.presentation.detail

import entity.PenaltyDeadline

/**
 * Returns state.paymentMethod, or null until it is set.
 */
internal object DetailExtraSelector : (PenaltyDetailViewModel.ViewState) -> PenaltyDeadline? {
    override fun invoke(state: PenaltyDetailViewModel.ViewState): PenaltyDeadline? =
        state.paymentMethod
}
