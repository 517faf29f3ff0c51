package ru.fendatia.cbr.internal.core.data.source.applicant

import ru.fendatia.cbr.internal.core.data.source.applicant.remote.Questionnaire
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.QuestionnaireResponse
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.VerificationResponse

/** The applicant's side of the verification server. */
interface ApplicantRepository {
    suspend fun submitQuestionnaire(questionnaire: Questionnaire): QuestionnaireResponse

    suspend fun deleteDocumentImage(applicantId: String, imageId: Int)

    suspend fun verifyCode(applicantId: String?, verificationId: String, code: String): VerificationResponse
}
