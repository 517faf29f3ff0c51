package ru.fendatia.cbr.internal.prooface.presentation

import kotlinx.coroutines.CoroutineScope

/** Shows the face position hint as not valid. */
internal class FacePositionFlagUpdate(
    private val viewModel: CBRLiveness3DFaceViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Same as FacePositionHintUpdate with the validity fixed to false.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel._state
        val hint = viewModel.resolveString("sns_facescan_hint_facePosition")
        state.value = CBRLiveness3DFaceViewModel.FaceState.FacePositionHint(false, hint)
    }
}
