package dalrodex.today.postfeedback.presentation

import app.feedback.model.FeedbackTag
import app.feedback.state.PostFeedbackViewModel

/**
 * Exposes the view model's tag click handler as a (FeedbackTag) -> Unit callback for the tag
 * list.
 */
@JvmInline
internal value class TagClickReference(private val receiver: PostFeedbackViewModel) : (FeedbackTag) -> Unit {
    fun onTagClick2(tag: FeedbackTag) {
        receiver.onTagSelected(tag)
    }

    override fun invoke(p1: FeedbackTag) {
        onTagClick2(p1)
    }
}
