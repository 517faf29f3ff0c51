package ru.fendatia.cbr.internal.camera.photo.presentation.document

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.fendatia.cbr.internal.camera.state.CameraViewState
import ru.fendatia.cbr.internal.core.common.updateStateIn

/**
 * The document photo screen: the camera's shutter and flip state, whether a picture is being
 * processed, and the message or error that is shown after a capture.
 */
class CBRPhotoDocumentPickerViewModel : ViewModel() {

    data class ErrorInfo(val type: String? = null, val code: Boolean = false)

    data class ViewState(
        val isProcessing: Boolean = false,
        val error: ErrorInfo = ErrorInfo(),
        val message: String? = null,
    )

    val stateFlow = MutableStateFlow(ViewState())
    val cameraState = MutableStateFlow(CameraViewState())
    private var flipHint: Job? = null

    /** The camera opens with the manual shutter on. */
    fun prepare() = updateCamera(ManualModeSwitchUpdate())

    fun start(): Job = viewModelScope.launch(block = PrepareRunner(this))

    fun setProcessing(processing: Boolean) {
        stateFlow.value = stateFlow.value.copy(isProcessing = processing)
    }

    fun onTakePictureClicked() {
        setProcessing(true)
        updateCamera(TakePictureClickedUpdate())
    }

    fun onPictureTaken() {
        setProcessing(false)
        updateCamera(PictureTakenUpdate())
    }

    /** Asks for the other side; after the hint's time runs out, [onTimeout] runs. */
    fun onDocumentFlipRequested(onTimeout: (() -> Unit)?) {
        updateCamera(DocumentFlipRequestUpdate())
        flipHint?.cancel()
        flipHint = viewModelScope.launch(block = DocumentFlipHintTimer(onTimeout, this))
    }

    /** Shows the final message (or error) for a while, then clears it. */
    fun finishResults(message: String?, error: ErrorInfo) {
        stateFlow.value = stateFlow.value.copy(message = message, error = error)
        updateCamera(FinishResultsUpdate())
        viewModelScope.launch(block = FinishResultsDelay(this))
    }

    private fun updateCamera(update: suspend (CameraViewState) -> CameraViewState) {
        cameraState.updateStateIn(viewModelScope) { update(this) }
    }
}
