/*
 * Marks a view state as Done by copying it, with all its other fields left unchanged.
 */
package ru.fendatia.cbr.internal.camera.video.presentation

internal class RecordingFinishedContinuation :
    suspend (CBRVideoSelfieViewModel.ViewState) -> CBRVideoSelfieViewModel.ViewState {

    /**
     * Only the state changes, so texts shown during recording remain in the result.
     */
    override suspend fun invoke(viewState: CBRVideoSelfieViewModel.ViewState): CBRVideoSelfieViewModel.ViewState =
        viewState.copy(
            state = CBRVideoSelfieViewModel.State.Done
        )
}
