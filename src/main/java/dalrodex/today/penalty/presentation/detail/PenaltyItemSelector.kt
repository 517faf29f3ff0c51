/*
 * Selector that returns the view state's currentPenalty UI model, or null when no penalty is set.
 */
package dalrodex.today.penalty.presentation.detail

import fines.penalty.ui.FinesPenaltyDetailsUiModel as PenaltyDetailsUiModel

internal object PenaltyItemSelector : (PenaltyDetailViewModel.ViewState) -> PenaltyDetailsUiModel? {
    override fun invoke(state: PenaltyDetailViewModel.ViewState): PenaltyDetailsUiModel? =
        state.currentPenalty
}
