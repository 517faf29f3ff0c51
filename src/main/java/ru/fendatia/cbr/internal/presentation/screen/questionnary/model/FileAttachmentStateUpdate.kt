/*
 * A suspend reducer over the questionnaire state: it swaps in the given pages and sets the
 * continue button's enabled flag while keeping its text.
 */
package ru.fendatia.cbr.internal.presentation.screen.questionnary.model

import ru.fendatia.cbr.internal.core.presentation.form.FormCallback

internal class FileAttachmentStateUpdate(
    private val newPages: List<FormCallback.Page>,
    private val enabled: Boolean
) : suspend (CBRQuestionnaireViewModel.State) -> CBRQuestionnaireViewModel.State {
    override suspend fun invoke(state: CBRQuestionnaireViewModel.State): CBRQuestionnaireViewModel.State {
        // A null continue button stays null, so this reducer never creates a button; the pages are
        // replaced wholesale, not merged.
        return state.copy(
            continueButton = state.continueButton?.let { button ->
                button.copy(enabled = enabled, text = button.text)
            },
            pages = newPages
        )
    }
}
