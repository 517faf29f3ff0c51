package review

/**
 * Written (no file held it): whether to ask the user for an app review, and that it was given,
 * as the invoice view model calls them (`f70.ReviewRepository` has other members).
 */
interface AppReviewRepository {
    suspend fun shouldShowReview(): Boolean

    suspend fun setAppReviewed()
}
