/*
 * Declares review operations: recording that the app was reviewed, and checking availability.
 */
package f70

import kotlin.Result

interface ReviewRepository {
    suspend fun postAppReviewed(): Result<Unit>

    suspend fun isReviewAvailable(): Boolean
}
