/*
 * Clears the stored photo in the view model, then shows the image of the photo that was captured
 * when this action was built.
 */
package dalrodex.today.profile.presentation

import state.ProfilePhoto

internal class ClearPhotoAction(
    private val activity: ProfileActivity,
    private val photo: ProfilePhoto
    ) : Function0<Unit> {
    override fun invoke() = clearPhoto()

    private fun clearPhoto() {
        activity.viewModel.clearPhoto()
        activity.showPhoto(photo.image)
    }
}
