/*
 * Sets flipRequired and takePictureEnabled to true. For any input, the result is the same as
 * DocumentFlipRequestUpdate's.
 */
package ru.fendatia.cbr.internal.camera.photo.presentation.document

import ru.fendatia.cbr.internal.camera.state.CameraViewState

class ManualModeSwitchUpdate : suspend (CameraViewState) -> CameraViewState {
    override suspend fun invoke(s: CameraViewState): CameraViewState =
        s.copy(flipRequired = true, takePictureEnabled = true)
}
