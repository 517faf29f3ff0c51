package dalrodex.today.postfeedback.presentation

import dto.DefectTagDto
import app.feedback.state.PostFeedbackViewModel

/**
 * Exposes the view model's tag click handler as a (DefectTagDto) -> Unit callback for the tag
 * list.
 */
@JvmInline
internal value class TagClickReference(private val receiver: PostFeedbackViewModel) : (DefectTagDto) -> Unit {
    fun onTagClick2(tag: DefectTagDto) {
        receiver.onTagClick(tag)
    }

    override fun invoke(p1: DefectTagDto) {
        onTagClick2(p1)
    }
}
