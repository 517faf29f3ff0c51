/*
 * Runs the repository's questionnaire submission and wraps its outcome in a Kotlin Result, so
 * callers get success or failure instead of an exception.
 */
package ru.fendatia.cbr.internal.domain

import ru.fendatia.cbr.internal.core.data.source.applicant.ApplicantRepository
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.Questionnaire
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.QuestionnaireResponse

internal class SubmitQuestionnaireUseCase(
    private val applicantRepository: ApplicantRepository
) {
    suspend operator fun invoke(questionnaire: Questionnaire): Result<QuestionnaireResponse> =
        try {
            Result.success(applicantRepository.submitQuestionnaire(questionnaire))
        } catch (e: Exception) {
            // Any Exception from the repository call comes back as a failure rather than being
            // rethrown.
            Result.failure(e)
        }
}
