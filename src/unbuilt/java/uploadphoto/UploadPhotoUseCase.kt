package uploadphoto

import app.fileupload.FileUploadRepository
import app.fileupload.model.FileUploadRequest
import app.s3.S3Uploader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import repository.ConfigRepository
import session.SessionIdStore
import app.config2.AppConfig2.FileService

/**
 * Use case that encapsulates the photo upload workflow:
 * 1. Retrieves the session and bucket configuration
 * 2. Requests an upload slot from the backend
 * 3. Uploads the file using the credentials of the slot
 *
 * @param configRepository Retrieves the [FileService] configuration (bucket names)
 * @param sessionIdRepository Provides the current session ID for authenticated requests
 * @param fileUploadRepository Handles the slot request to the backend
 * @param awsManager Handles the actual file upload using the obtained credentials
 */
internal class UploadPhotoUseCase(
    private val configRepository: ConfigRepository,
    private val sessionIdRepository: SessionIdStore,
    private val fileUploadRepository: FileUploadRepository,
    private val awsManager: S3Uploader,
) {

    /**
     * The exhaustive when means a new BucketType will not compile until it is mapped here.
     */
    private fun selectBucket(type: BucketType, buckets: FileService.Buckets): String = when (type) {
        BucketType.FEEDBACK -> buckets.feedbacks
        BucketType.SELFIES -> buckets.selfies
        BucketType.REFUEL -> buckets.proilBills
    }

    /**
     * Uploads [filePath] to the [bucketType] bucket.
     *
     * @param filePath Path to the local file to upload
     * @param bucketType Target bucket type determining which bucket will store the file
     * @return [Result.success] with the bucket name and file name on success,
     *         or [Result.failure] with the slot request error
     */
    suspend operator fun invoke(filePath: String, bucketType: BucketType, userId: String): Result<String> =
        withContext(Dispatchers.IO) {

            // Only the first emitted session ID is used. A null ID throws IllegalArgumentException
            // out of invoke instead of returning Result.failure.
            val sessionId = requireNotNull(sessionIdRepository.getSessionId().first())
            // A missing file service config or missing buckets also throws instead of returning a
            // failure.
            val bucketsConfig = requireNotNull(configRepository.getUploadConfig(sessionId)?.buckets)

            val slot = fileUploadRepository.upload(
                sessionId = sessionId,
                fileUploadRequest = FileUploadRequest(
                    bucketName = selectBucket(bucketType, bucketsConfig),
                    files = listOf(filePath),
                ),
            )

            if (slot.isSuccess) {
                val slotDto = slot.getOrThrow()

                // The uploaded object uses the first name returned by the slot, not the local
                // filePath. An empty list throws NoSuchElementException.
                val fileName = slotDto.files.first()
                awsManager.uploadFile(
                    awsKey = slotDto.awsKey,
                    awsSecret = slotDto.awsSecret,
                    awsToken = slotDto.awsToken,
                    awsRegion = slotDto.awsRegion,
                    awsPrefix = slotDto.awsPrefix,
                    awsContentBucket = slotDto.awsContentBucket,
                    awsAccessToken = slotDto.awsAccessToken,
                    filePath = fileName,
                    orderId = userId,
                )
                // The result joins bucket and file name, e.g. bucket "b1" and file "x.jpg" give
                // "b1/x.jpg".
                Result.success("${selectBucket(bucketType, bucketsConfig)}/$fileName")
            } else {
                // A failed Result always holds a non-null exception, so the !! cannot throw here.
                Result.failure(slot.exceptionOrNull()!!)
            }
        }
}
