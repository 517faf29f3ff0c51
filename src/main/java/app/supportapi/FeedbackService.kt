package app.supportapi

import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap

/**
 * The support appeal: its text and photos as one multipart request (the path is the plainest guess:
 * no file names it).
 */
interface FeedbackService {

    @Multipart
    @POST("support/feedback")
    suspend fun sendFeedback(@PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>): Result<Unit>
}
