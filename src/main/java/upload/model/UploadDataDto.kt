/*
 * Holds the credentials, host, port, SSL flag, bucket and chunk size for uploading a list of file
 * paths.
 */
package upload.model

public data class UploadDataDto(
    val accessKeyId: String,
    val secretAccessKey: String,
    val sessionToken: String,
    val uploadFilePathList: List<String>,
    val host: String,
    val port: Int,
    val ssl: Boolean,
    val bucketName: String,
    val chunkSize: Int
)
