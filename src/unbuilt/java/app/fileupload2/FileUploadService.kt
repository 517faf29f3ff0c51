package app.fileupload2

import bucket.FeatureKey
import kotlinx.coroutines.flow.StateFlow
import uploads.Badge
import uploads.BookingRequest
import uploads.DefectPhotoUpdate
import uploads.UploadState

/**
 * Prepares uploads and keeps per-file upload state that callers observe through a shared
 * StateFlow.
 */
interface FileUploadService {

    /**
     * Prepare bucket payload before upload.
     */
    suspend fun getDataToUpload(
        bucketType: FeatureKey,
        fileNameList: List<String>,
        sessionId: String?,
    ): BookingRequest?

    /**
     * Get current bucket state.
     */
    fun observeBucket(
        bucketType: FeatureKey
    ): StateFlow<Badge>

    fun clearBucket(bucketTypeForRemove: FeatureKey)

    fun updateFileState(uploadFileState: DefectPhotoUpdate)

    fun removeFilesByPath(path: String)

    fun updateUploadState(uploadId: Int, state: UploadState)
}
