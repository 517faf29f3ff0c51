/*
 * Suspending collector for photo upload results: an error goes to the view model's error handlers
 * and the photos are then ignored; otherwise each photo's upload that has not yet been handled is
 * passed on.
 */
package dalrodex.today.postfeedback.presentation

import photoupload.PhotoUploadResult

internal class UpdatePhotosCollector(
    private val model: PostFeedbackViewModel
) : suspend (PhotoUploadResult) -> Unit {

    override suspend fun invoke(
        value: PhotoUploadResult
    ) {
        val error = value.error
        if (error != null) {
            model.handleError(error, false)
            model.onUpdatePhotosError()
        } else {
            value.photos.map {
                val upload = it.value
                // Uploads that are already handled are skipped, so a repeated result causes no
                // duplicate handling.
                if (!model.isPhotoUploadHandled(upload)) {
                    model.handlePhotoUpload(upload)
                }
            }
        }
    }
}
