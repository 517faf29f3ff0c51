/*
 * A state reducer that sets whether the applicant-data content is visible, copying all other
 * state.
 */
package ru.fendatia.cbr.internal.presentation.screen.applicantdata

import ru.fendatia.cbr.internal.presentation.screen.applicantdata.CBRApplicantDataDocumentViewModel.ApplicantDataState

/**
 * The flag is fixed at construction, so one instance always applies the same value.
 */
internal class ShowContentSuspendLambda(private val visible: Boolean) : suspend (ApplicantDataState) -> ApplicantDataState {
    override suspend fun invoke(state: ApplicantDataState) = state.copy(
        isContentVisible = visible
    )
}
