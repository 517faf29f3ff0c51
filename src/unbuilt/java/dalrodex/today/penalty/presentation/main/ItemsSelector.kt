package dalrodex.today.penalty.presentation.main

import penalties.PenaltyItem

/**
 * Passes the state's fines through unchanged, so null stays null rather than becoming an empty
 * list.
 */
internal object ItemsSelector :
    (PenaltyViewModel.ViewState) -> List<PenaltyItem>? {

    override fun invoke(
        state: PenaltyViewModel.ViewState
    ): List<PenaltyItem>? = state.fines
}
