/*
 * Sets takePictureEnabled to false in a copy of the view state and leaves flipRequired unchanged.
 */
package ru.fendatia.cbr.internal.camera.photo.presentation.document

import ru.fendatia.cbr.internal.camera.state.CameraViewState

class FinishResultsUpdate : suspend (CameraViewState) -> CameraViewState {
    override suspend fun invoke(s: CameraViewState): CameraViewState = s.copy(takePictureEnabled = false)
}
