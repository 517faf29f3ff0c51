/*
 * Turns a view state into a copy whose state is Countdown, keeping texts and every other field
 * unchanged.
 */
package ru.fendatia.cbr.internal.camera.video.presentation

internal class CountdownContinuation :
    suspend (CBRVideoSelfieViewModel.ViewState) -> CBRVideoSelfieViewModel.ViewState {

    /**
     * Never actually suspends; the suspend signature only matches the implemented function type.
     */
    override suspend fun invoke(viewState: CBRVideoSelfieViewModel.ViewState): CBRVideoSelfieViewModel.ViewState =
        viewState.copy(
            state = CBRVideoSelfieViewModel.State.Countdown
        )
}
