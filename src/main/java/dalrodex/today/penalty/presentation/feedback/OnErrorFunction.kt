/*
 * Forwards a failure to the view model's onFeedbackError, which clears loading.
 */
package dalrodex.today.penalty.presentation.feedback

internal class OnErrorFunction(private val viewModel: PenaltyFeedbackViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.onFeedbackError(throwable)
    }
}
