/*
 * A state reducer that refreshes the applicant-data state with a new field list, plus the view
 * model's current resources and current field. All other state is kept as it is.
 */
package ru.fendatia.cbr.internal.presentation.screen.applicantdata

import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem
import ru.fendatia.cbr.internal.domain.ApplicantDataResources
import ru.fendatia.cbr.internal.presentation.screen.applicantdata.CBRApplicantDataDocumentViewModel.ApplicantDataState

internal class ReloadFieldsSuspendLambda(
    private val viewModel: CBRApplicantDataDocumentViewModel,
    private val fields: List<FormItem>,
) : suspend (ApplicantDataState) -> ApplicantDataState {
    /**
     * Reads resources and currentField when invoked, not when constructed. If the view model has
     * no resources yet, it falls back to a default ApplicantDataResources.
     */
    override suspend fun invoke(state: ApplicantDataState) = state.copy(
        resources = viewModel.resources ?: ApplicantDataResources(),
        fields = fields,
        currentField = viewModel.currentField,
    )
}
