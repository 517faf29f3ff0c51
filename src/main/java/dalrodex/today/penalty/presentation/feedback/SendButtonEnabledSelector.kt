/*
 * Picks the send-button enabled flag out of a feedback view state.
 */
package dalrodex.today.penalty.presentation.feedback

internal object SendButtonEnabledSelector : (PenaltyFeedbackViewModel.ViewState) -> Boolean {
    override fun invoke(state: PenaltyFeedbackViewModel.ViewState): Boolean = state.isSendButtonEnableState
}
