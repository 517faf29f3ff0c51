package ru.fendatia.cbr.internal.core.data.source.applicant

import ru.fendatia.cbr.internal.core.data.model.Applicant
import ru.fendatia.cbr.internal.core.data.model.remote.CustomField
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.Questionnaire
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.QuestionnaireResponse
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.VerificationResponse

/** The applicant's side of the verification server. */
interface ApplicantRepository {
    suspend fun submitQuestionnaire(questionnaire: Questionnaire): QuestionnaireResponse

    suspend fun deleteDocumentImage(applicantId: String, imageId: Int)

    suspend fun verifyCode(applicantId: String?, verificationId: String, code: String): VerificationResponse

    /** Writes the applicant's [fields] by their server keys and clears those in [unsetFields]. */
    suspend fun updateFields(applicantId: String, fields: Map<String, Any>, unsetFields: List<String>?)

    /** Writes the applicant's core fields (email, phone) and its custom fields; the server answers with the applicant. */
    suspend fun updateApplicant(
        applicantId: String,
        email: String?,
        phone: String?,
        customFields: List<CustomField>,
        unsetCoreFields: List<String>?,
    ): Applicant
}
