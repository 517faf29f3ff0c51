package upload

import app.network3.UploadApi
import fileupload.network.model.FileUploadResponse
import fileupload.network.model.FilesUploadRequest

/**
 * Asks the file service where a bucket's files go: the storage credentials and each file's path.
 */
class FileUploadRepository(private val api: UploadApi) {

    suspend fun upload(sessionId: String, request: FilesUploadRequest): Result<FileUploadResponse> =
        api.uploadFiles(sessionId, request)
}
