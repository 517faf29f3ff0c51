package app.fileupload

import upload.model.UploadResultData as BucketState
import app.fileupload2.FileUploadService
import app.fileupload2.model.FeatureKey
import kotlinx.coroutines.flow.StateFlow

/**
 * @class GetBucketStateUseCase Observe bucket state
 */
class GetBucketStateUseCase(private val repository: FileUploadService) {

    /**
     * @property getBucketState Flow for observing file upload states
     * @param bucketTypeEnum
     * @return Bucket Flow
     */
    fun getBucketState(bucketTypeEnum: FeatureKey): StateFlow<BucketState> = repository.observeBucket(bucketTypeEnum)
}
