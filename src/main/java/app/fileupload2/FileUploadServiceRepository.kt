/*
 * Prepares upload requests per feature bucket and keeps one shared state flow holding the per-file
 * upload states of every bucket plus the last error. getDataToUpload loads and caches the
 * session's upload config, resolves the bucket name, fetches the bucket data and builds the
 * request from it; a failure becomes an error in the state and a null result. updateFileState
 * needs that cached config, so it does nothing until a config has loaded once.
 */
package app.fileupload2

import app.config2.AppConfig2
import app.fileupload.UploadRequestFactory
import app.fileupload2.model.FeatureKey
import repository.ConfigRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import upload.FileUploadRepository
import upload.model.UploadResultData
import upload.model.UploadDataDto
import upload.model.UploadFileState
import upload.model.UploadState
import dalrodex.today.core.exceptions.SessionException

class FileUploadServiceRepository(
    private val configRepository: ConfigRepository,
    private val uploadRepository: FileUploadRepository,
    private val mapper: UploadRequestFactory,
    private val dispatcher: CoroutineDispatcher,
) : FileUploadService {

    /**
     * Keeps its old value when the repository returns null, because the throw happens before the
     * assignment.
     */
    private var uploadConfig: AppConfig2.FileService? = null
    private val bucketsState = MutableStateFlow(UploadResultData(uploadFileStateMap = emptyMap()))

    override suspend fun getDataToUpload(
        bucketType: FeatureKey,
        fileNameList: List<String>,
        sessionId: String?
    ): UploadDataDto? =
        withContext(dispatcher) {
            // Both error paths replace the whole state, so the tracked files of every bucket are
            // dropped along with storing the error.
            if (sessionId == null) {
                bucketsState.value = UploadResultData(uploadFileStateMap = emptyMap(), error = SessionException())
                return@withContext null
            }

            // Any failure here other than cancellation, including a failed upload result or a null
            // request, is caught and turned into a null return.
            runCatching {
                uploadConfig = configRepository.getUploadConfig(sessionId)
                    ?: throw NullPointerException("FileServiceUploadConfig null")
                val bucketName = selectBucketName(bucketType, uploadConfig!!.buckets)
                val bucketRequest = mapper.buildBucketRequest(bucketName, fileNameList)
                uploadRepository
                    .upload(sessionId, bucketRequest)
                    .getOrThrow()
                    .let { mapper.buildUploadRequest(bucketName, uploadConfig!!.chunkSizeMb, it) }
                    ?: throw NullPointerException("FileServiceUploadConfig null")
            }.getOrElse {
                // Rethrown so that cancellation still propagates instead of being stored as an
                // upload error.
                if (it is CancellationException) throw it
                bucketsState.value = UploadResultData(uploadFileStateMap = emptyMap(), error = it)
                null
            }
        }

    /**
     * Because it is used as an expression, this when must cover every FeatureKey value, so a new
     * key needs a branch here.
     */
    private fun selectBucketName(bucketType: FeatureKey, buckets: AppConfig2.FileService.Buckets): String =
        when (bucketType) {
            FeatureKey.SELFIES -> buckets.selfies
            FeatureKey.REFUEL -> buckets.proilBills
            FeatureKey.FEEDBACK -> buckets.feedbacks
        }

    override fun observeBucket(
        bucketType: FeatureKey
    ): StateFlow<UploadResultData> {
        // Drops the other buckets' entries from the shared state for every observer, while the
        // current error is kept.
        bucketsState.value.let { state ->
            val checked = bucketsState.value.uploadFileStateMap
                .filter { item -> item.value.bucket == bucketType }
            bucketsState.value = state.copy(
                uploadFileStateMap = checked,
                error = bucketsState.value.error
            )
        }
        // The flow is shared, so later changes made for any bucket still reach this flow.
        return bucketsState.asStateFlow()
    }

    override fun clearBucket(bucketTypeForRemove: FeatureKey) {
        // Removes only this bucket's entries and clears the error; for example, a map with one
        // SELFIES file and one FEEDBACK file keeps only the FEEDBACK file when SELFIES is cleared.
        bucketsState.value.let { state ->
            val exceptItem = bucketsState.value.uploadFileStateMap
                .filter { item -> item.value.bucket == bucketTypeForRemove }
            bucketsState.value = state.copy(
                uploadFileStateMap = state.uploadFileStateMap - exceptItem.keys,
                error = null
            )
        }
    }

    override fun updateFileState(uploadFileState: UploadFileState) {
        uploadConfig?.let {
            val bucket = selectBucketName(
                bucketType = uploadFileState.bucket,
                buckets = it.buckets
            )
            // Prefixes the bucket name, so bucket "b1" and upload path "x/1.jpg" give
            // "b1/x/1.jpg".
            val finalState = uploadFileState.copy(
                uploadPath = "$bucket/${uploadFileState.uploadPath}"
            )
            bucketsState.value.let { s ->
                bucketsState.value = s.copy(
                    uploadFileStateMap = s.uploadFileStateMap + (uploadFileState.filePath to finalState),
                    error = null,
                )
            }
        }
    }

    override fun removeFilesByPath(path: String) {
        bucketsState.value.let { s ->
            val filesToRemove = s.uploadFileStateMap.filter {
                // Matches either the local path or the bucket-prefixed upload path, so passing
                // either form removes the file.
                it.value.filePath == path || it.value.uploadPath == path
            }
            bucketsState.value = s.copy(
                uploadFileStateMap = s.uploadFileStateMap - filesToRemove.keys,
                error = null
            )
        }
    }

    override fun updateUploadState(uploadId: Int, state: UploadState) {
        bucketsState.value.let { s ->
            val updatedFiles = s.uploadFileStateMap.mapValues {
                // Every entry with this upload id gets the new state; with no match the map is
                // unchanged, but the error is still cleared.
                if (it.value.uploadID == uploadId)
                    it.value.copy(state = state)
                else it.value
            }
            bucketsState.value = s.copy(uploadFileStateMap = updatedFiles, error = null)
        }
    }

}
