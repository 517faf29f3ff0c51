package ru.fendatia.cbr.internal.prooface.presentation

import android.graphics.Bitmap
import android.util.Size
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.fendatia.cbr.internal.prooface.data.FaceCaptureResult

/** Turns each captured frame into a face capture result while the view model is active. */
internal class FlowTransformLambda(
    private val frames: Flow<Triple<Bitmap, Size, String>>,
    private val viewModel: CBRLiveness3DFaceViewModel
) : suspend (FlowCollector<FaceCaptureResult>) -> Unit {
    /**
     * Frames arriving while the view model is inactive are dropped without being processed.
     */
    override suspend fun invoke(collector: FlowCollector<FaceCaptureResult>) {
        frames.collect { (bitmap, size, label) ->
            if (!viewModel.isActive()) return@collect
            // Inactivity is checked again after this call, so a result finished after the view
            // model stopped is discarded rather than emitted.
            val result = viewModel.processFace(bitmap, size, label)
            // The view model may have become inactive while the frame was processed
            if (viewModel.isActive()) {
                collector.emit(result)
            }
        }
    }
}
