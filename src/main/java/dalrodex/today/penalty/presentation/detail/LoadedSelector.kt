/*
 * Selector that returns the view state's isLoading flag exactly as stored.
 */
package dalrodex.today.penalty.presentation.detail

internal object LoadedSelector : (PenaltyDetailViewModel.ViewState) -> Boolean {
    override fun invoke(state: PenaltyDetailViewModel.ViewState): Boolean =
        state.isLoading
}
