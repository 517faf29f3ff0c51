/*
 * Derives the resend stage from the incoming state. It stores the given timer value together with
 * the resend text that the view model builds from that same value.
 */
package ru.fendatia.cbr.internal.presentation.screen.ekyc

import ru.fendatia.cbr.internal.presentation.screen.ekyc.CBREkycViewModel.ViewState

internal class ResendCodeTimerTick(
    private val viewModel: CBREkycViewModel,
    private val timer: Long
) : suspend (ViewState) -> ViewState {

    override suspend fun invoke(
        state: ViewState
    ) = viewModel.resendStage(state).copy(
        resendText = viewModel.resendText(timer),
        timer = timer
    )
}
