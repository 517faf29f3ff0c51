package ru.fendatia.cbr.internal.prooface.presentation

import kotlinx.coroutines.CoroutineScope

/** Shows the face position hint with the given validity. */
internal class FacePositionHintUpdate(
    private val viewModel: CBRLiveness3DFaceViewModel,
    private val isValid: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * Replaces the whole face state, dropping whatever hint or state was shown before.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel._state
        val hint = viewModel.resolveString("sns_facescan_hint_facePosition")
        state.value = CBRLiveness3DFaceViewModel.FaceState.FacePositionHint(isValid, hint)
    }
}
