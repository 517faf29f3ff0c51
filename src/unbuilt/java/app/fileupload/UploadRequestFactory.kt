package app.fileupload

import app.fileupload.model.UploadRequest
import app.uploadinfo.BucketRequest
import app.uploadinfo.FilesUploadInfo

/**
 * Simple class that build request for Upload API
 */

class UploadRequestFactory {

    /**
     * Credentials, region, endpoint, folder and expiration come from the upload info unchanged;
     * only the bucket name and chunk size are supplied by the caller.
     */
    fun buildUploadRequest(bucketName: String, chunkSize: Int, filesUploadInfo: FilesUploadInfo) = UploadRequest(
        filesUploadInfo.accessKey,
        filesUploadInfo.secretKey,
        filesUploadInfo.sessionToken,
        filesUploadInfo.region,
        filesUploadInfo.endpoint,
        filesUploadInfo.folder,
        filesUploadInfo.expiration,
        bucketName,
        chunkSize
    )

    fun buildBucketRequest(bucketName: String, listOfFileName: List<String>) =
        BucketRequest(bucketName, listOfFileName)
}
