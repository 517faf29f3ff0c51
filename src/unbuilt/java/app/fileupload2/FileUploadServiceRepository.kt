package app.fileupload2

import app.config2.AppConfig2
import app.fileupload.UploadRequestFactory
import bucket.FeatureKey
import repository.ConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import upload.FileUploadRepository
import uploads.Badge
import uploads.BookingRequest
import uploads.DefectPhotoUpdate
import uploads.UploadState
import dalrodex.today.core.exceptions.SessionException

class FileUploadServiceRepository(
    private val configRepository: ConfigRepository,
    private val uploadRepository: FileUploadRepository,
    private val mapper: UploadRequestFactory,
    private val dispatcher: CoroutineDispatcher,
) : FileUploadService {

    /**
     * Set by the last getDataToUpload call; until then updateFileState does nothing.
     */
    private var uploadConfig: AppConfig2.FileService? = null
    private val bucketsState = MutableStateFlow(Badge(files = emptyMap()))

    /**
     * Config is reloaded on each call, so a change in bucket names takes effect on the next
     * upload.
     */
    override suspend fun getDataToUpload(
        bucketType: FeatureKey,
        fileNameList: List<String>,
        sessionId: String?
    ): BookingRequest? =
        withContext(dispatcher) {
            // Without a session nothing is requested; all tracked files are dropped and a
            // SessionException is published.
            if (sessionId == null) {
                bucketsState.value = Badge(files = emptyMap(), error = SessionException())
                return@withContext null
            }

            // Any failure here, including a failed upload result or a null request, is caught and
            // turned into a null return.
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
                // A failure clears every tracked file, not only those of this bucket type.
                bucketsState.value = Badge(files = emptyMap(), error = it)
                null
            }
        }

    private fun selectBucketName(bucketType: FeatureKey, buckets: AppConfig2.FileService.Buckets): String =
        when (bucketType) {
            FeatureKey.SELFIES -> buckets.selfies
            FeatureKey.REFUEL -> buckets.proilBills
            FeatureKey.FEEDBACK -> buckets.feedbacks
        }

    override fun observeBucket(
        bucketType: FeatureKey
    ): StateFlow<Badge> {
        // Files of other bucket types are removed from the shared state before the flow is
        // returned, so observing one type discards the others.
        bucketsState.value.let { state ->
            val checked = bucketsState.value.files
                .filter { item -> item.value.bucketType == bucketType }
            bucketsState.value = state.copy(
                files = checked,
                error = bucketsState.value.error
            )
        }
        return bucketsState.asStateFlow()
    }

    override fun clearBucket(bucketTypeForRemove: FeatureKey) {
        // Drops only files of the given type and clears any pending error.
        bucketsState.value.let { state ->
            val exceptItem = bucketsState.value.files
                .filter { item -> item.value.bucketType == bucketTypeForRemove }
            bucketsState.value = state.copy(
                files = state.files - exceptItem.keys,
                error = null
            )
        }
    }

    override fun updateFileState(uploadFileState: DefectPhotoUpdate) {
        uploadConfig?.let {
            val bucket = selectBucketName(
                bucketType = uploadFileState.bucketType,
                buckets = it.buckets
            )
            // The stored path becomes "<bucket>/<fileName>", but the map key stays the incoming
            // path; for example bucket "selfies" and file "a.jpg" give "selfies/a.jpg".
            val finalState = uploadFileState.copy(
                path = "$bucket/${uploadFileState.fileName}"
            )
            // Adding a file under an existing key replaces the earlier entry for that path.
            bucketsState.value.let { s ->
                bucketsState.value = s.copy(
                    files = s.files + (uploadFileState.path to finalState),
                    error = null,
                )
            }
        }
    }

    override fun removeFilesByPath(path: String) {
        bucketsState.value.let { s ->
            val filesToRemove = s.files.filter {
                // Matches either the full path or the bare file name, so both forms remove the
                // entry.
                it.value.path == path || it.value.fileName == path
            }
            bucketsState.value = s.copy(
                files = s.files - filesToRemove.keys,
                error = null
            )
        }
    }

    override fun updateUploadState(uploadId: Int, state: UploadState) {
        bucketsState.value.let { s ->
            val updatedFiles = s.files.mapValues {
                // Every file with this upload id changes state; if none match, only the error is
                // cleared.
                if (it.value.uploadId == uploadId)
                    it.value.copy(state = state)
                else it.value
            }
            bucketsState.value = s.copy(files = updatedFiles, error = null)
        }
    }

}
