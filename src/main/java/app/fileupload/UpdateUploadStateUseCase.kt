package app.fileupload

import upload.model.UploadState
import app.fileupload2.FileUploadService

/**
 * Set the state of an upload
 */
class UpdateUploadStateUseCase(private val repository: FileUploadService) {

    class Params(val uploadId: Int, val state: UploadState)

    /**
     * @property updateUploadState Change upload state from given file state
     * @param params
     */
    fun updateUploadState(params: Params) {
        /**
         * The upload id identifies which upload gets the new state; this class does no validation
         * of either value.
         */
        repository.updateUploadState(params.uploadId, params.state)
    }
}
