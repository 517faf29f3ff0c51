/*
 * Picks the success flag out of a feedback view state for mapping.
 */
package dalrodex.today.penalty.presentation.feedback

internal object SuccessSelector : (PenaltyFeedbackViewModel.ViewState) -> Boolean {
    override fun invoke(state: PenaltyFeedbackViewModel.ViewState): Boolean = state.isSuccessResponse
}
