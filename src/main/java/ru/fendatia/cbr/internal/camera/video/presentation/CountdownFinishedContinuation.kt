/*
 * Moves a view state into Recording by copying it, with texts and other fields carried over as
 * they are.
 */
package ru.fendatia.cbr.internal.camera.video.presentation

internal class CountdownFinishedContinuation :
    suspend (CBRVideoSelfieViewModel.ViewState) -> CBRVideoSelfieViewModel.ViewState {

    /**
     * Whatever state came in is replaced, so applying it twice gives the same result.
     */
    override suspend fun invoke(viewState: CBRVideoSelfieViewModel.ViewState): CBRVideoSelfieViewModel.ViewState =
        viewState.copy(
            state = CBRVideoSelfieViewModel.State.Recording
        )
}
