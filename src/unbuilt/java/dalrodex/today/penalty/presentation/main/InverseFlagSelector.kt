package dalrodex.today.penalty.presentation.main

/**
 * True when the state is not corporate, the negation of isCorporate.
 */
internal object InverseFlagSelector :
    (PenaltyViewModel.ViewState) -> Boolean {

    override fun invoke(
        state: PenaltyViewModel.ViewState
    ): Boolean = !state.isCorporate
}
