/*
 * Builds the Retrofit implementation of ReviewService through a companion factory.
 */
package f70

import retrofit2.Retrofit

interface ReviewServiceHolder {
    companion object {
        fun createReviewService(retrofit: Retrofit): ReviewService = retrofit.create(ReviewService::class.java)
    }
}
