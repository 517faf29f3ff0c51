/*
 * Selector that returns the view state's priorityCardNumber string, possibly null.
 */
package dalrodex.today.penalty.presentation.detail

internal object TitleSelector : (PenaltyDetailViewModel.ViewState) -> String? {
    override fun invoke(state: PenaltyDetailViewModel.ViewState): String? =
        state.priorityCardNumber
}
