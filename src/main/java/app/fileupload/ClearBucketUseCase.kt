package app.fileupload

import app.fileupload2.FileUploadService
import app.fileupload2.model.FeatureKey

/**
 * @class ClearBucketUseCase Removes files from the bucket
 */
class ClearBucketUseCase(private val repository: FileUploadService) {

    /**
     * @property clearBucket Clears files from the bucket by [bucketTypeEnum]
     * @param bucketTypeEnum bucket type
     */
    fun clearBucket(bucketTypeEnum: FeatureKey) {
        // Not suspending, so the repository call runs on the caller's thread.
        repository.clearBucket(bucketTypeEnum)
    }
}
