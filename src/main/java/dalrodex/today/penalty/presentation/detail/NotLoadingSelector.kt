/*
 * Selector that returns the negation of the view state's isCorporate flag.
 */
package dalrodex.today.penalty.presentation.detail

internal object NotLoadingSelector : (PenaltyDetailViewModel.ViewState) -> Boolean {
    override fun invoke(state: PenaltyDetailViewModel.ViewState): Boolean =
        !state.isCorporate
}
