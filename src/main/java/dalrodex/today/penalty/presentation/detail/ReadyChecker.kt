/*
 * Selector that is true only when paymentMethod, paymentButtons and priorityCardNumber are all
 * non-null; any null gives false.
 */
package dalrodex.today.penalty.presentation.detail

internal object ReadyChecker : (PenaltyDetailViewModel.ViewState) -> Boolean {
    override fun invoke(state: PenaltyDetailViewModel.ViewState): Boolean = !(state.paymentMethod == null ||
            state.paymentButtons == null ||
            state.priorityCardNumber == null)
}
