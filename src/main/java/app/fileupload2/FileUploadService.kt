/*
 * Declares how callers prepare an upload payload for a feature bucket and how they read and change
 * the upload state of each file. The state can be changed by file, by local or upload path, by
 * upload id, or cleared for a whole bucket.
 */
package app.fileupload2

import app.fileupload2.model.FeatureKey
import kotlinx.coroutines.flow.StateFlow
import upload.model.UploadDataDto
import upload.model.UploadFileState
import upload.model.UploadResultData
import upload.model.UploadState

interface FileUploadService {

    /**
     * Prepare bucket payload before upload.
     */
    suspend fun getDataToUpload(
        bucketType: FeatureKey,
        fileNameList: List<String>,
        sessionId: String?,
    ): UploadDataDto?

    /**
     * Get current bucket state.
     */
    fun observeBucket(
        bucketType: FeatureKey
    ): StateFlow<UploadResultData>

    fun clearBucket(bucketTypeForRemove: FeatureKey)

    fun updateFileState(uploadFileState: UploadFileState)

    fun removeFilesByPath(path: String)

    fun updateUploadState(uploadId: Int, state: UploadState)
}
