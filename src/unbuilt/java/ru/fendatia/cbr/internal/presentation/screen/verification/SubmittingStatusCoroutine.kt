/*
 * Works out the status screen state while the applicant is being submitted. When the applicant is
 * complete or already submitted, it hands off to the view model's initial status. Otherwise it
 * builds incomplete-status content from the documents in the params.
 */
package ru.fendatia.cbr.internal.presentation.screen.verification

import ru.fendatia.cbr.internal.core.data.model.ApplicantStatus
import ru.fendatia.cbr.internal.core.presentation.helper.ApplicantStatusParams
import ru.fendatia.cbr.internal.core.presentation.helper.DocumentViewItemMapper

/**
 * Implements the suspend function type, so an instance can be called like a suspend lambda that
 * turns one state into another.
 */
internal class SubmittingStatusCoroutine(
    private val params: ApplicantStatusParams,
    private val viewModel: ApplicantStatusViewModel,
) : suspend (ApplicantStatusState) -> ApplicantStatusState {
    // The incoming state is not read; a new state is built from the params.
    override suspend fun invoke(state: ApplicantStatusState): ApplicantStatusState {
        if (params.applicant().isComplete() || viewModel.isSubmitted(params)) return viewModel.showInitialStatus()
        val title = viewModel.getString("sns_status_INCOMPLETE_title")
        val subtitle = viewModel.getString("sns_status_INCOMPLETE_subtitle")
        val footerHtml = viewModel.getString("sns_status_INCOMPLETE_footerHtml")
        // Video-ident documents are merged into the list first, and then each document is mapped
        // with the Submitting status.
        val documents = viewModel.mergeVideoIdentDocuments(params.documents(), params.applicant()).map { document ->
            DocumentViewItemMapper.toViewItem(viewModel.commonRepository, document, ApplicantStatus.Submitting, params = params)
        }
        val buttonText = viewModel.getString("sns_status_INITIAL_action_continue")
        return ApplicantStatusState.Content(title, subtitle, footerHtml, documents, buttonText)
    }
}
