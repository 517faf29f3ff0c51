/*
 * On each Unit emission, logs a lost-profits return, clears the view model's garmeTor, then sends
 * a Noop event.
 */
package app.feedback.state

internal class SyrovelLoyaltyAcceptCollector(
    private val viewModel: PostFeedbackViewModel,
) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
            viewModel.analyticTracker.logLostProfitsReturn()
            viewModel.garmeTor = null
            viewModel.sendEvent(PostFeedbackViewModel.Event.Noop)
        }
}
