/*
 * Runs one photo capture as a suspend block over a CoroutineScope, then clears the shared job
 * reference so the screen may launch another capture.
 */
package ui.camera

import camera.model.CameraState
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import photo.PhotoStore
import screen.ScreenEvent
import screen.ScreenState

internal class CameraStateEffect(
    private val state: ScreenState,
    private val cameraState: CameraState,
    private val photoStore: PhotoStore,
    private val onEvent: (ScreenEvent) -> Unit,
    private val jobRef: AtomicReference<Job?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The reset below runs only if takePhoto returns normally; if it throws, jobRef keeps the
        // old job.
        takePhoto(state, cameraState.shouldSaveImage, photoStore, onEvent)
        // The running job is finished, so the screen may start a new one
        jobRef.set(null)
    }
}
