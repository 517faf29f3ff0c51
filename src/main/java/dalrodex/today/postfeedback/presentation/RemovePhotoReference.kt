/*
 * Adapts a PostFeedbackViewModel into a (DefectPhoto) -> Unit callback, where invoke passes the
 * given photo through removePhoto2 to the view model's removePhoto.
 */
package dalrodex.today.postfeedback.presentation

import app.feedback.model.DefectPhoto
import app.feedback.state.PostFeedbackViewModel

@JvmInline
internal value class RemovePhotoReference(private val receiver: PostFeedbackViewModel) : (DefectPhoto) -> Unit {
    fun removePhoto2(defectPhoto: DefectPhoto) {
        receiver.removePhoto(defectPhoto)
    }

    override fun invoke(p1: DefectPhoto) {
        removePhoto2(p1)
    }
}
