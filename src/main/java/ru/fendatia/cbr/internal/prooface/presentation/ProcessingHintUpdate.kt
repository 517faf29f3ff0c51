package ru.fendatia.cbr.internal.prooface.presentation

import kotlinx.coroutines.CoroutineScope

/** Shows the processing hint over the last captured frame. */
internal class ProcessingHintUpdate(
    private val viewModel: CBRLiveness3DFaceViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel._state
        // Whatever frame is stored at this moment is shown, with no check for a missing frame.
        val bitmap = viewModel.lastFrameBitmap
        val hint = viewModel.resolveString("sns_facescan_hint_processing")
        state.value = CBRLiveness3DFaceViewModel.FaceState.ProcessingHint(bitmap, hint)
    }
}
