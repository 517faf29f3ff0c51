package app.fileupload

import app.fileupload2.FileUploadService

/**
 * @class DeleteFileUseCase Delete file by path
 */
class DeleteFileUseCase(private val repository: FileUploadService) {

    class Params(val path: String)

    /**
     * @property deleteFile Delete file by [Params.path]
     * @param params
     * @return [Unit]
     */
    suspend fun deleteFile(params: Params) {
        /**
         * Suspends until the repository has removed every file matching the path.
         */
        repository.removeFilesByPath(params.path)
    }
}
