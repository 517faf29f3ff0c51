/*
 * Wraps a PostFeedbackViewModel as a no-argument callback, and each invocation calls
 * closeGarmeTorDetailsBottomSheet on that view model.
 */
package dalrodex.today.postfeedback.presentation

import app.feedback.state.PostFeedbackViewModel

@JvmInline
internal value class CloseGarmeTorDetailsReference(private val receiver: PostFeedbackViewModel) : () -> Unit {
    fun closeGarmeTorDetailsBottomSheet2() {
        receiver.closeGarmeTorDetailsBottomSheet()
    }

    override fun invoke() {
        closeGarmeTorDetailsBottomSheet2()
    }
}
