package app.fileupload

import upload.model.UploadDataDto
import app.fileupload2.FileUploadService
import app.fileupload2.model.FeatureKey
import kotlinx.coroutines.flow.first
import session.SessionIdStore

/**
 * @class GetFileUploadDataUseCase Request metafile for upload
 */
class GetFileUploadDataUseCase(
    private val repository: FileUploadService,
    private val sessionIdRepository: SessionIdStore
) {

    class Params(
        val bucketType: FeatureKey, val fileNameList: List<String>
    )

    /**
     * @property invoke Requires metafile for upload from bucket state
     * @param params
     * @return metafile data
     */
    suspend operator fun invoke(params: Params): UploadDataDto? {
        /**
         * Takes only the first value emitted by the session id flow, so one current id is used per
         * call and later changes are not observed.
         */
        val sessionId = sessionIdRepository.sessionId.first()
        /**
         * The session id is passed as emitted, with no null check here, unlike the feedback config
         * use case.
         */
        return repository.getDataToUpload(params.bucketType, params.fileNameList, sessionId)
    }
}
