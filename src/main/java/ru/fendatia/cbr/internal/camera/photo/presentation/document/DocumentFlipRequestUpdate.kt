/*
 * Returns a copy of the view state with flipRequired and takePictureEnabled both true. Every other
 * field is left as it was.
 */
package ru.fendatia.cbr.internal.camera.photo.presentation.document

import ru.fendatia.cbr.internal.camera.state.CameraViewState

class DocumentFlipRequestUpdate : suspend (CameraViewState) -> CameraViewState {
    override suspend fun invoke(s: CameraViewState): CameraViewState =
        s.copy(flipRequired = true, takePictureEnabled = true)
}
