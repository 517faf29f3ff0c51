/*
 * Ignores the incoming state and copies the view model's current stage. The copy gets an error
 * message built from the exception and the dynamic state, a reset resend label, a timer of zero
 * and the given confirmation data.
 */
package ru.fendatia.cbr.internal.presentation.screen.ekyc

import ru.fendatia.cbr.internal.core.common.ErrorMessages
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.EkycConfirmationData
import ru.fendatia.cbr.internal.presentation.screen.ekyc.CBREkycViewModel.ViewState

internal class ConfirmOtpResultState(
    private val viewModel: CBREkycViewModel,
    private val exception: Exception,
    private val data: EkycConfirmationData
) : suspend (ViewState) -> ViewState {

    override suspend fun invoke(
        state: ViewState
    ) = viewModel.currentStage().copy(
        message = ErrorMessages.messageFor(exception, viewModel.dynamicState()),
        resendText = viewModel.translate("sns_confirmation_code_action_resend"),
        timer = 0L,
        data = data
    )
}
