/*
 * Writes a preset countdown string into a view state's texts, leaving the state and other text
 * fields untouched.
 */
package ru.fendatia.cbr.internal.camera.video.presentation

/**
 * The string is fixed at construction, so each new countdown value needs a new instance.
 */
internal class RecordingStartedContinuation(private val countdown: String) :
    suspend (CBRVideoSelfieViewModel.ViewState) -> CBRVideoSelfieViewModel.ViewState {

    override suspend fun invoke(viewState: CBRVideoSelfieViewModel.ViewState): CBRVideoSelfieViewModel.ViewState =
        viewState.copy(
            texts = viewState.texts.copy(
                countdown = countdown
            )
        )
}
