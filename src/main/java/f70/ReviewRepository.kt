package f70

import yk.Result

interface ReviewRepository {
    suspend fun postAppReviewed(): Result<Unit>

    /**
     * Failures are not surfaced here; callers only see false.
     */
    suspend fun isReviewAvailable(): Boolean
}
