package ru.fendatia.cbr.internal.domain

import ru.fendatia.cbr.internal.core.data.model.Applicant
import ru.fendatia.cbr.internal.core.data.model.Document
import ru.fendatia.cbr.internal.core.data.model.remote.UploadResult
import ru.fendatia.cbr.internal.core.data.source.applicant.ApplicantRepository
import ru.fendatia.cbr.internal.core.data.source.common.CommonRepository
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository
import ru.fendatia.cbr.internal.core.data.source.settings.SettingsRepository
import ru.fendatia.cbr.internal.core.domain.base.BaseUseCase
import ru.fendatia.cbr.internal.core.domain.model.Result

/**
 * Base use case for document upload operations
 * 
 * @param P Type of the parameters for the upload operation (must extend [UploadParams])
 */
abstract class DocumentUploadUseCase<P : DocumentUploadUseCase.UploadParams>(
    commonRepository: CommonRepository,
    protected val applicantRepository: ApplicantRepository,
    protected val settingsRepository: SettingsRepository,
    private val dynamicRepository: DynamicDataRepository
) : BaseUseCase<P, Result<Exception, List<UploadResult>>>(commonRepository) {

    /**
     * Base class for all upload parameters
     * 
     * @param document The document to upload
     * @param country Optional country code for country-specific documents
     * @param parallelUpload Whether to upload in parallel
     */
    abstract class UploadParams(
        val document: Document,
        val country: String? = null,
        val parallelUpload: Boolean = false
    )

    /**
     * Main entry point for upload operations
     */
    override suspend fun run(params: P): Result<Exception, List<UploadResult>> {
        /**
         * Any Exception from the repositories or the subclass upload methods ends up here as a
         * Failure, so callers get a Result rather than an exception.
         */
        return try {
            // Get applicant data
            val applicant = dynamicRepository.getApplicant()
            
            // Get documents configuration
            val configuration = dynamicRepository.getConfig(useBlankDocuments = true)
            // This list feeds both the country fallback and the image lookup. Country is taken
            // from params first, then the first document with a non-empty country, then the
            // applicant, then "ATA". An empty applicant country is still used, because only null
            // falls through.
            val documents = configuration.response.documents
            
            // Determine country code
            val country = params.country ?: 
                documents.find { !it.country.isNullOrEmpty() }?.country ?: 
                applicant.country ?: 
                "ATA"
            
            // Upload all document images
            uploadDocuments(applicant.id, documents, params)
            
            // Upload the main document
            val results = if (params.parallelUpload) {
                // Image uploads have already finished by this point in both modes. The flag only
                // chooses which subclass method runs.
                uploadInParallel(params, applicant, country)
            } else {
                uploadSequentially(params, applicant, country)
            }
            // An empty list from the subclass is still reported as Success.
            Result.Success(results)
        } catch (e: Exception) {
            // handleError from BaseUseCase turns the exception into the value wrapped here.
            Result.Failure(handleError(e))
        }
    }

    /**
     * Upload all images of the document matching the requested type
     */
    open suspend fun uploadDocuments(applicantId: String, documents: List<Document>, params: P) {
        // Find the document matching the same type as params.document to get its imageIds
        val relevantDocument = documents.find { it.type == params.document.type }
        
        // Upload all images from the relevant document
        relevantDocument?.result?.imageIds?.forEach { imageId ->
            applicantRepository.uploadImage(applicantId, imageId)
        }
    }

    /**
     * Implement this method to handle sequential uploads
     */
    abstract suspend fun uploadSequentially(
        params: P,
        applicant: Applicant,
        country: String
    ): List<UploadResult>

    /**
     * Implement this method to handle parallel uploads
     */
    abstract suspend fun uploadInParallel(
        params: P,
        applicant: Applicant,
        country: String
    ): List<UploadResult>
}
