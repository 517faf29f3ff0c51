package app.feedback.data

import feedback.FeedbackRequest as FeedbackBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The order's post-trip feedback. The first commit names no path for it (its network layer is
 * absent); these are written for the app's server.
 */
internal interface FeedbackApi {
    @GET("api/v3/orders/{order_id}/feedback")
    suspend fun getFeedback(@Path("order_id") orderId: String, @Query("state") state: String): FeedbackResponse

    @POST("api/v3/orders/{order_id}/feedback")
    suspend fun postFeedback(
        @Path("order_id") orderId: String,
        @Query("state") state: String,
        @Body body: FeedbackBody,
    ): FeedbackResponse
}

@Serializable
internal class FeedbackResponse(
    @SerialName("feedback_id") val feedbackId: String? = null,
    val comment: String? = null,
    @SerialName("body") val body: Body? = null,
) {
    @Serializable
    internal class Body(
        val tags: List<Tag>? = null,
        @SerialName("files") val photoLinks: List<String>? = null,
    ) {
        @Serializable
        internal class Tag(val id: String? = null)
    }
}
