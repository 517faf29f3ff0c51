package dalrodex.today.penalty.presentation.main

import fees.PenaltyFee

/**
 * Returns the state's paymentButtons value, null until it has been set.
 */
internal object DetailSelector :
    (PenaltyViewModel.ViewState) -> PenaltyFee? {

    override fun invoke(
        state: PenaltyViewModel.ViewState
    ): PenaltyFee? = state.paymentButtons
}
