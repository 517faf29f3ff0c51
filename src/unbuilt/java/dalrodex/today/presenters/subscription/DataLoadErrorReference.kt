/*
 * Wraps a SubscriptionPayViewModel as a plain function value, so calling it with a Throwable
 * forwards that error to onDataLoadError.
 */
package dalrodex.today.presenters.subscription

// Bound reference to SubscriptionPayViewModel.onDataLoadError
internal class DataLoadErrorReference(
    private val viewModel: SubscriptionPayViewModel,
) : (Throwable) -> Unit {
    fun handleDataLoadError(error: Throwable) {
        viewModel.onDataLoadError(error)
    }

    override fun invoke(p1: Throwable) {
        handleDataLoadError(p1)
    }
}
