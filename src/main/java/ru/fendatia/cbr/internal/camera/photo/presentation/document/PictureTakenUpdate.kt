/*
 * Sets flipRequired to false in a copied view state and leaves takePictureEnabled as it was.
 */
package ru.fendatia.cbr.internal.camera.photo.presentation.document

import ru.fendatia.cbr.internal.camera.state.CameraViewState

class PictureTakenUpdate : suspend (CameraViewState) -> CameraViewState {
    override suspend fun invoke(s: CameraViewState): CameraViewState = s.copy(flipRequired = false)
}
