/*
 * Uploads files to an S3-compatible store at a caller-given host and port, signing requests with
 * temporary session credentials. Each method builds a fresh client with the same settings
 * (protocol, endpoint, path-style access), and nothing is cached between calls.
 * createTransferUtility wraps that client in a TransferUtility for managed multipart transfers.
 * uploadFile sends one file in a single blocking request. Creating an uploader first registers the
 * SDK's network-loss handler, which pauses and resumes TransferUtility transfers when connectivity
 * changes.
 */
package app.s3

import android.content.Context
import com.amazonaws.ClientConfiguration
import com.amazonaws.Protocol
import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtilityOptions
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.PutObjectRequest
import com.amazonaws.services.s3.model.PutObjectResult
import java.io.File

class S3Uploader(private val context: Context) {

    init {
        TransferNetworkLossHandler.getInstance(context)
    }

    /**
     * chunkSizeMB sets the minimum multipart part size; for example, 5 gives parts of at least 5
     * MB. The default region matters only for signing, because the endpoint is overridden below.
     */
    fun createTransferUtility(
        accessKeyId: String,
        secretAccessKey: String,
        sessionToken: String,
        host: String,
        port: Int,
        ssl: Boolean,
        chunkSizeMB: Int,
    ): TransferUtility {
        val transferUtilityBuilder = TransferUtility.builder()
        val transferUtilityOptions = TransferUtilityOptions()
        transferUtilityOptions.setMinimumUploadPartSizeInMB(chunkSizeMB)
        transferUtilityBuilder.transferUtilityOptions(transferUtilityOptions)
        transferUtilityBuilder.context(context)

        val s3Client = AmazonS3Client(
            BasicSessionCredentials(accessKeyId, secretAccessKey, sessionToken),
            Region.getRegion(Regions.DEFAULT_REGION),
            ClientConfiguration()
                .withProtocol(if (ssl) Protocol.HTTPS else Protocol.HTTP)
        )
        // The scheme comes from the protocol chosen above, so host "h" with port 9000 gives
        // endpoint "h:9000" over HTTPS when ssl is true.
        s3Client.setEndpoint("$host:$port")
        // Path-style access puts the bucket name in the URL path instead of in a subdomain, so the
        // given host does not need per-bucket DNS names.
        s3Client.setS3ClientOptions(
            S3ClientOptions.builder()
                .setPathStyleAccess(true)
                .skipContentMd5Check(true)
                .build()
        )
        transferUtilityBuilder.s3Client(s3Client)

        return transferUtilityBuilder.build()
    }

    /**
     * Runs the whole upload synchronously on the calling thread and lets SDK exceptions propagate.
     * On Android it must be called off the main thread.
     */
    fun uploadFile(
        accessKeyId: String,
        secretAccessKey: String,
        sessionToken: String,
        host: String,
        port: Int,
        ssl: Boolean,
        bucketName: String,
        uploadPath: String,
        filePath: String,
    ): PutObjectResult {
        val s3Client = AmazonS3Client(
            BasicSessionCredentials(accessKeyId, secretAccessKey, sessionToken),
            Region.getRegion(Regions.DEFAULT_REGION),
            ClientConfiguration()
                .withProtocol(if (ssl) Protocol.HTTPS else Protocol.HTTP)
        )
        s3Client.setEndpoint("$host:$port")
        s3Client.setS3ClientOptions(
            S3ClientOptions.builder()
                .setPathStyleAccess(true)
                .skipContentMd5Check(true)
                .build()
        )
        // uploadPath becomes the object key, and the PublicRead ACL makes the object readable
        // without credentials.
        val putRequest = PutObjectRequest(bucketName, uploadPath, File(filePath))
            .withCannedAcl(CannedAccessControlList.PublicRead)

        return s3Client.putObject(putRequest)
    }
}
