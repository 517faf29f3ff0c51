package fileupload.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks the file service for upload slots: the bucket and the names of the files to put there.
 */
@Serializable
class FilesUploadRequest(
    @SerialName("bucket_name")
    val bucketName: String,
    @SerialName("files")
    val files: List<String>,
)
