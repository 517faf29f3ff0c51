/*
 * Derives the update-source state from the incoming state and fills it in. It gets the current
 * title, the translated continue label, the given source as its stage, and the given form items,
 * which may be null.
 */
package ru.fendatia.cbr.internal.presentation.screen.ekyc

import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem
import ru.fendatia.cbr.internal.presentation.screen.ekyc.CBREkycViewModel.ViewState

internal class UpdateSourceContinue(
    private val viewModel: CBREkycViewModel,
    private val source: String,
    private val fields: ArrayList<FormItem>?
) : suspend (ViewState) -> ViewState {

    override suspend fun invoke(
        state: ViewState
    ) = viewModel.updateSourceState(state).copy(
        title = viewModel.currentTitle(),
        continueText = viewModel.translate("sns_ekyc_action_continue"),
        stage = source,
        fields = fields
    )
}
