/*
 * Uploads a photo file as the avatar, sending it as a file part under the name "avatar". Once the
 * use case returns, it sends an AvatarUpdated event that carries the returned image.
 */
package dalrodex.today.profile.presentation

import state.ProfileEvent
import usecase.UploadAvatarUseCase
import util.toFilePart
import java.io.File

internal class SetPhotoCoroutine(
    private val photoFile: File?,
    private val model: ProfileViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {

        // A null file ends the call with no upload and no event.
        if (photoFile == null)
            return

        // If the use case throws, the exception propagates and no event is sent.
        val avatar = model.avatarUseCase
            .invoke(UploadAvatarUseCase.Params(photoFile.absolutePath.toFilePart("avatar")))
        model.events()
            .send(ProfileEvent.AvatarUpdated(avatar.image))
    }
}
