/*
 * Wraps the view model as a Throwable callback; each invocation forwards the error unchanged to
 * viewModel.onError.
 */
package dalrodex.today.penalty.presentation.detail

internal class OnLoadErrorAlt(
    private val viewModel: PenaltyDetailViewModel
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        this.handleError(e)
    }

    fun handleError(e: Throwable) {
        viewModel.onError(e)
    }
}
