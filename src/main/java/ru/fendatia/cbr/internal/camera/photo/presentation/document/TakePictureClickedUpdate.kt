/*
 * Returns a copy with flipRequired set to false. For the same input, the result is the same as
 * PictureTakenUpdate's.
 */
package ru.fendatia.cbr.internal.camera.photo.presentation.document

import ru.fendatia.cbr.internal.camera.state.CameraViewState

class TakePictureClickedUpdate : suspend (CameraViewState) -> CameraViewState {
    override suspend fun invoke(s: CameraViewState): CameraViewState = s.copy(flipRequired = false)
}
