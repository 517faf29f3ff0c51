package ru.fendatia.cbr.internal.prooface.presentation

import kotlinx.coroutines.flow.FlowCollector
import ru.fendatia.cbr.internal.prooface.data.FaceCaptureResult

/** Hands every face capture result over to the view model's result processor. */
internal class FaceDataCollector(
    private val viewModel: CBRLiveness3DFaceViewModel
) : FlowCollector<FaceCaptureResult> {
    /**
     * Runs in the collector's coroutine, so the flow does not deliver the next result until
     * processing of this one returns.
     */
    override suspend fun emit(value: FaceCaptureResult) {
        viewModel.resultProcessor.process(value)
    }
}
