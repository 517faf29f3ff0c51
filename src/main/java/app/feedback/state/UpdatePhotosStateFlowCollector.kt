/*
 * Applies upload result states to the view model. An error is reported without finishing the
 * screen and failed photos are marked. Otherwise each upload update is applied to its defect
 * photo.
 */
package app.feedback.state

import upload.model.UploadResultData as PhotoUpdateState

internal class UpdatePhotosStateFlowCollector(
    private val viewModel: PostFeedbackViewModel,
) : suspend (PhotoUpdateState) -> Unit {
    override suspend fun invoke(state: PhotoUpdateState) {
                val error = state.error
                if (error != null) {
                    viewModel.handleThrowable(
                        throwable = error,
                        isNeedToFinish = false,
                    )
                    viewModel.markFailedPhotos()
                } else {
                    // Map keys are ignored, and updates for which isDefectPhotoActiveOrNone holds
                    // are skipped.
                    state.uploadFileStateMap.forEach { (_, update) ->
                        if (!viewModel.isDefectPhotoActiveOrNone(update)) {
                            viewModel.updateDefectPhoto(update)
                        }
                    }
                }
            }
}
