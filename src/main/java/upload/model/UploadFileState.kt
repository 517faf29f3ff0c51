/*
 * Tracks one file upload: ID, file and upload paths, mutable state, bucket key.
 */
package upload.model

import app.fileupload2.model.FeatureKey

public data class UploadFileState(
    val uploadID: Int,
    val filePath: String,
    val uploadPath: String,
    var state: UploadState,
    val bucket: FeatureKey
)
