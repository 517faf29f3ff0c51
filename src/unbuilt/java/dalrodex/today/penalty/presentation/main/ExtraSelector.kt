package dalrodex.today.penalty.presentation.main

import fees.PenaltyDeadline

/**
 * Returns the state's paymentMethod value, null until it has been set.
 */
internal object ExtraSelector :
    (PenaltyViewModel.ViewState) -> PenaltyDeadline? {

    override fun invoke(
        state: PenaltyViewModel.ViewState
    ): PenaltyDeadline? = state.paymentMethod
}
