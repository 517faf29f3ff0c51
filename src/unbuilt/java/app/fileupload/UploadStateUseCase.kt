package app.fileupload

import app.fileupload.model.DefectPhotoUpdate
import app.fileupload2.FileUploadService

/**
 * @class UploadStateUseCase Update upload file state
 */
class UploadStateUseCase(private val repository: FileUploadService) {

    class Params(val uploadFileState: DefectPhotoUpdate)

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
