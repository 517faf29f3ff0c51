/*
 * Passes review calls to the service and reduces the availability result to a plain Boolean.
 */
package f70

import kotlin.Result

class ReviewRepositoryImpl(
    private val service: ReviewService
) : ReviewRepository {
    override suspend fun postAppReviewed(): Result<Unit> {
        return service.postAppReviewed()
    }

    override suspend fun isReviewAvailable(): Boolean {
        val available = service.getReviewAvailability()
        // A failed call or a null flag both yield false.
        return available.getOrNull()?.available ?: false
    }
}
