/*
 * Implements ApplicantRepository by handing each call, with its arguments in the same order, to
 * the single ApplicantRemoteDataSource passed in. It keeps no state and adds no caching, mapping,
 * retries or error handling. So every result and every exception comes straight from the remote
 * source.
 */
package ru.fendatia.cbr.internal.core.data.source.applicant

import java.io.File

import ru.fendatia.cbr.internal.core.data.model.Applicant
import ru.fendatia.cbr.internal.core.data.model.DocumentType
import ru.fendatia.cbr.internal.core.data.model.IdentitySide
import ru.fendatia.cbr.internal.core.data.model.remote.CustomFieldValue
import ru.fendatia.cbr.internal.core.data.model.remote.DocumentUploadResult
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.ApplicantFormData
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.ApplicantResponse
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.ConfirmationData
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.Questionnaire
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.QuestionnaireResponse
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.SubmitResponse
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.VerificationCodeRequest
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.VerificationResult

internal class ApplicantRemoteProxy(
    private val remoteApplicant: ApplicantRemoteDataSource
) : ApplicantRepository {
    /**
     * The nullable identityType, side and idDocSetType are passed on unchanged, nulls included,
     * and any defaulting for them lies with the remote source.
     */
    override suspend fun uploadDocument(
        applicantId: String,
        country: String,
        file: File,
        identityType: String?,
        side: IdentitySide?,
        headers: Map<String, String>,
        idDocSetType: DocumentType?
    ): DocumentUploadResult {
        return remoteApplicant.uploadDocument(applicantId, country, file, identityType, side, headers, idDocSetType)
    }
    override suspend fun getApplicant(applicantId: String): ApplicantResponse {
        return remoteApplicant.getApplicant(applicantId)
    }
    /**
     * Fields come back as an untyped map, so callers must cast each value.
     */
    override suspend fun getApplicantFields(applicantId: String): Map<String, Any> {
        return remoteApplicant.getApplicantFields(applicantId)
    }
    override suspend fun getQuestionnaire(questionnaireId: String): QuestionnaireResponse {
        return remoteApplicant.getQuestionnaire(questionnaireId)
    }
    /**
     * Returns nothing, so a failed delete can only show up as an exception from the remote source.
     */
    override suspend fun deleteDocumentImage(applicantId: String, imageId: Int) {
        remoteApplicant.deleteDocumentImage(applicantId, imageId)
    }
    /**
     * Returns Applicant.UpdateResult from a generic field map, while updateApplicant below takes
     * typed email, phone and custom fields and returns a whole Applicant.
     */
    override suspend fun updateApplicantData(
        applicantId: String,
        fields: Map<String, Any>,
        unsetFields: List<String>?,
    ): Applicant.UpdateResult {
        return remoteApplicant.updateApplicantData(applicantId, fields, unsetFields)
    }
    override suspend fun updateApplicant(
        applicantId: String,
        email: String?,
        phone: String?,
        customFields: List<CustomFieldValue>,
        unsetFields: List<String>?,
    ): Applicant {
        return remoteApplicant.updateApplicant(applicantId, email, phone, customFields, unsetFields)
    }
    override suspend fun requestVerificationCode(
        applicantId: String,
        requestCode: VerificationCodeRequest
    ): VerificationResult {
        return remoteApplicant.requestVerificationCode(applicantId, requestCode)
    }
    /**
     * This class keeps no record of issued verification ids, so it does not check verificationId
     * against an earlier requestVerificationCode call.
     */
    override suspend fun verifyCode(
        applicantId: String,
        verificationId: String,
        code: String
    ): VerificationResult {
        return remoteApplicant.verifyCode(applicantId, verificationId, code)
    }
    /**
     * Together with getQuestionnaire, the only calls here not keyed by an applicant id.
     */
    override suspend fun submitQuestionnaire(questionnaire: Questionnaire): QuestionnaireResponse {
        return remoteApplicant.submitQuestionnaire(questionnaire)
    }
    /**
     * Sends raw bytes with no file name or type, and the result is again an untyped map.
     */
    override suspend fun uploadFile(applicantId: String, data: ByteArray): Map<String, Any> {
        return remoteApplicant.uploadFile(applicantId, data)
    }
    override suspend fun submitForm(
        applicantId: String,
        data: ApplicantFormData
    ): SubmitResponse {
        return remoteApplicant.submitForm(applicantId, data)
    }
    override suspend fun submitConfirmation(
        applicantId: String,
        confirmationId: String,
        data: ConfirmationData
    ): SubmitResponse {
        return remoteApplicant.submitConfirmation(applicantId, confirmationId, data)
    }
}
