/*
 * Result of an upload: file states keyed by string, plus an optional error.
 */
package upload.model

public data class UploadResultData(
    var uploadFileStateMap: Map<String, UploadFileState>,
    val error: Throwable? = null
)
