package app.fileupload

import upload.model.UploadFileState
import app.fileupload2.FileUploadService

/**
 * @class UploadStateUseCase Update upload file state
 */
class UploadStateUseCase(private val repository: FileUploadService) {

    class Params(val uploadFileState: UploadFileState)

    /**
     * @property deleteUpload Change upload state from given file state
     */
    fun deleteUpload(params: Params) {
        /**
         * The method name says delete, but it only forwards the given file state to the
         * repository; nothing is removed here.
         */
        repository.updateFileState(params.uploadFileState)
    }
}
