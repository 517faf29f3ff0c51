package dalrodex.today.penalty.presentation.detail

import model.Penalty

/**
 * Returns state.currentPenalty, or null when none is set.
 */
internal object PenaltyItemSelector : (PenaltyDetailViewModel.ViewState) -> Penalty? {
    override fun invoke(state: PenaltyDetailViewModel.ViewState): Penalty? =
        state.currentPenalty
}
