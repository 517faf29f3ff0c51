/*
 * Wraps a PostFeedbackViewModel as a no-argument callback whose every invocation calls only its
 * onCloseClick.
 */
package dalrodex.today.postfeedback.presentation

import app.feedback.state.PostFeedbackViewModel

@JvmInline
internal value class ChangeGarmeTorExpandedStateReference(private val receiver: PostFeedbackViewModel) : () -> Unit {
    fun changeGarmeTorExpandedState2() {
        receiver.onCloseClick()
    }

    override fun invoke() {
        changeGarmeTorExpandedState2()
    }
}
