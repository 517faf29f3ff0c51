/*
 * Derives the resend stage from the incoming state and sets its resend text to the translated
 * resend label. The timer is left as resendStage returns it.
 */
package ru.fendatia.cbr.internal.presentation.screen.ekyc

import ru.fendatia.cbr.internal.presentation.screen.ekyc.CBREkycViewModel.ViewState

internal class ResendCodeAfterTimer(
    private val viewModel: CBREkycViewModel
) : suspend (ViewState) -> ViewState {

    override suspend fun invoke(
        state: ViewState
    ) = viewModel.resendStage(state).copy(
        resendText = viewModel.translate("sns_confirmation_code_action_resend")
    )
}
