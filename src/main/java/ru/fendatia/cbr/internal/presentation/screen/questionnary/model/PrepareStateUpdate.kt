/*
 * A suspend reducer that primes the questionnaire state with two values read through the view
 * model: the accepted MIME types and the continue button's label.
 */
package ru.fendatia.cbr.internal.presentation.screen.questionnary.model

internal class PrepareStateUpdate(
    private val viewModel: CBRQuestionnaireViewModel
) : suspend (CBRQuestionnaireViewModel.State) -> CBRQuestionnaireViewModel.State {
    override suspend fun invoke(state: CBRQuestionnaireViewModel.State): CBRQuestionnaireViewModel.State {
        // A blank MIME type list is treated as absent
        val mimeTypes = viewModel.loadString("sns_questionnaire_mime_types")?.takeIf { it.isNotBlank() }
        val continueBtnText = viewModel.loadString("sns_quiestionnaire_action_continue")
        // Any existing continue button is replaced by an enabled one, so this should run before
        // reducers that toggle the button.
        return state.copy(
            mimeTypes = mimeTypes,
            continueButton = CBRQuestionnaireViewModel.State.ContinueButton(enabled = true, text = continueBtnText)
        )
    }
}
