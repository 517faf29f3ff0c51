/*
 * Turns any current view state into an OAuth confirmation failure screen and never reads the
 * incoming state. The title falls back to "Error" when no translation exists. The message is built
 * from the exception and the view model's dynamic state, and the try-again flag is always set.
 */
package ru.fendatia.cbr.internal.presentation.screen.ekyc

import ru.fendatia.cbr.core.data.listener.CBRIconHandler
import ru.fendatia.cbr.internal.core.common.ErrorMessages
import ru.fendatia.cbr.internal.presentation.screen.ekyc.CBREkycViewModel.ViewState

internal class ConfirmOAuthFailureState(
    private val viewModel: CBREkycViewModel,
    private val exception: Exception
) : suspend (ViewState) -> ViewState {

    override suspend fun invoke(
        state: ViewState
    ) = ViewState.ConfirmOAuthFailure(
        title = viewModel.translate("sns_confirmation_result_ekyc_failure_title") ?: "Error",
        error = ErrorMessages.messageFor(exception, viewModel.dynamicState()),
        image = CBRIconHandler.CBRResultIcons.FAILURE.imageName,
        action = viewModel.translate("sns_confirmation_result_action_tryAgain"),
        isTryAgain = true
    )
}
