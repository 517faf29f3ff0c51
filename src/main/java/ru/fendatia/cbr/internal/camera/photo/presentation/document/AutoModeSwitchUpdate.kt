/*
 * Returns a copy of the camera view state with flipRequired and takePictureEnabled both set to
 * false. All other fields keep their values.
 */
package ru.fendatia.cbr.internal.camera.photo.presentation.document

import ru.fendatia.cbr.internal.camera.state.CameraViewState

class AutoModeSwitchUpdate : suspend (CameraViewState) -> CameraViewState {
    override suspend fun invoke(s: CameraViewState): CameraViewState =
        s.copy(flipRequired = false, takePictureEnabled = false)
}
