package ru.fendatia.cbr.internal.prooface.presentation

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.fendatia.cbr.internal.core.domain.FaceCapturer
import ru.fendatia.cbr.internal.core.presentation.base.BaseViewModel
import ru.fendatia.cbr.internal.prooface.data.FaceCaptureResult

/**
 * The liveness (face scan) screen: each camera frame goes through the face capturer, and the hint
 * tells whether the face sits in the capture box; a captured face is then processed.
 */
internal class CBRLiveness3DFaceViewModel(private val faceCapturer: FaceCapturer) : BaseViewModel() {

    sealed class FaceState {
        object Idle : FaceState()
        data class FacePositionHint(val isValid: Boolean, val hint: String?) : FaceState()
        data class ProcessingHint(val bitmap: Bitmap?, val hint: String?) : FaceState()
    }

    sealed class ViewState {
        object Initial : ViewState()
        data class SlowConnectionHint(val text: String?) : ViewState()
        data class ResultState(val status: String, val retry: String?, val title: String?, val text: String?) : ViewState()
    }

    data class PermissionAlertLabels(val message: String?, val ok: String?, val dontShow: String?, val cancel: String?)

    data class PermissionState(val alert: PermissionAlertLabels? = null) {
        fun withAlert(labels: PermissionAlertLabels) = copy(alert = labels)
    }

    /** Turns each capture into the hint that the screen shows. */
    inner class ResultProcessor {
        fun process(value: FaceCaptureResult) {
            val update = when (val result = value.result) {
                is FaceCapturer.CaptureResult.FaceSegmentResult -> {
                    lastFrameBitmap = result.image
                    ProcessingHintUpdate(this@CBRLiveness3DFaceViewModel)
                }
                is FaceCapturer.CaptureResult.NotInCaptureBoxResult -> FacePositionHintUpdate(this@CBRLiveness3DFaceViewModel, false)
                else -> FacePositionFlagUpdate(this@CBRLiveness3DFaceViewModel)
            }
            viewModelScope.launch(block = update)
        }
    }

    val _state = MutableStateFlow<FaceState>(FaceState.Idle)
    private val result = MutableStateFlow<ViewState>(ViewState.Initial)
    val resultProcessor = ResultProcessor()
    var lastFrameBitmap: Bitmap? = null
        private set
    private var frames: Job? = null

    fun resultFlow(): MutableStateFlow<ViewState> = result

    fun resolveString(key: String): String? = getText(key)

    fun localize(key: String): String? = getText(key)

    fun statusKey(availability: String): String = availability.lowercase()

    fun isActive(): Boolean = viewModelScope.isActive && frames?.isActive == true

    suspend fun processFace(bitmap: Bitmap, size: Size, label: String): FaceCaptureResult =
        suspendCancellableCoroutine { continuation ->
            faceCapturer.capture(bitmap, RectF(0f, 0f, size.width.toFloat(), size.height.toFloat())) {
                continuation.resume(FaceCaptureResult(it, label))
            }
        }

    /** Runs the camera's frames through the capturer. */
    fun start(cameraFrames: Flow<Triple<Bitmap, Size, String>>) {
        frames?.cancel()
        faceCapturer.start()
        frames = viewModelScope.launch {
            flow(FlowTransformLambda(cameraFrames, this@CBRLiveness3DFaceViewModel)).collect(FaceDataCollector(this@CBRLiveness3DFaceViewModel))
        }
    }
}
