/*
 * Builds the bucket request for the Upload API and converts its response into upload data.
 */
package app.fileupload

import fileupload.network.model.FileUploadResponse as FilesUploadInfo
import fileupload.network.model.FilesUploadRequest as BucketRequest
import upload.model.UploadDataDto

/**
 * Simple class that build request for Upload API
 */

class UploadRequestFactory {

    /**
     * Copies credentials and endpoint from the response, keeps each file's upload path in order,
     * and adds the bucket name and chunk size.
     */
    fun buildUploadRequest(bucketName: String, chunkSize: Int, filesUploadInfo: FilesUploadInfo) = UploadDataDto(
        filesUploadInfo.accessKeyId,
        filesUploadInfo.secretAccessKey,
        filesUploadInfo.sessionToken,
        filesUploadInfo.files.map { it.uploadPath },
        filesUploadInfo.host,
        filesUploadInfo.port,
        filesUploadInfo.ssl,
        bucketName,
        chunkSize
    )

    fun buildBucketRequest(bucketName: String, listOfFileName: List<String>) =
        BucketRequest(bucketName, listOfFileName)
}
