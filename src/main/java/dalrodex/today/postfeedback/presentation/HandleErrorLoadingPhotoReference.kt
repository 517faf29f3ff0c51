/*
 * Adapts a PostFeedbackBottomSheetFragment into a (DefectPhoto) -> Unit callback that passes each
 * photo unchanged to the fragment's handleErrorPhoto.
 */
package dalrodex.today.postfeedback.presentation

import app.feedback.model.DefectPhoto

@JvmInline
internal value class HandleErrorLoadingPhotoReference(private val receiver: PostFeedbackBottomSheetFragment) : (DefectPhoto) -> Unit {
    fun handleErrorPhoto(defectPhoto: DefectPhoto) {
        receiver.handleErrorPhoto(defectPhoto)
    }

    override fun invoke(p1: DefectPhoto) {
        handleErrorPhoto(p1)
    }
}
