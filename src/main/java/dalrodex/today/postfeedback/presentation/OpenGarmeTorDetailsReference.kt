/*
 * Wraps a PostFeedbackViewModel as a no-argument callback, and each invocation calls the view
 * model's openGarmeTorDetailsBottomSheet.
 */
package dalrodex.today.postfeedback.presentation

import app.feedback.state.PostFeedbackViewModel

@JvmInline
internal value class OpenGarmeTorDetailsReference(private val receiver: PostFeedbackViewModel) : () -> Unit {
    fun openGarmeTorDetailsBottomSheet2() {
        receiver.openGarmeTorDetailsBottomSheet()
    }

    override fun invoke() {
        openGarmeTorDetailsBottomSheet2()
    }
}
