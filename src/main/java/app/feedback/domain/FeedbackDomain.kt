package app.feedback.domain

/** The rent state a feedback belongs to (the config's `feedback.tags_state[].state`). */
enum class OrderState(val value: String) {
    ACTIVE_RENT("active_rent"),
    CANCEL_RENT("cancel_rent"),
    FINISH_RENT("finish_rent"),
}

/** A selected tag as it is sent. */
data class FeedbackTagDto(
    val id: String,
    val text: String,
)

/** The feedback the user sends: the car, the comment, the selected tags and the uploaded photos. */
data class FeedbackRequest(
    val carId: String,
    val comment: String,
    val tags: List<FeedbackTagDto>,
    val photos: List<String>,
)

/** The order's feedback as the server holds it. */
data class FeedbackResult(
    val feedbackId: String?,
    val comment: String?,
    val prevFeedback: PrevFeedback?,
) {
    data class PrevFeedback(
        val tags: List<Tag>?,
        val photoUrls: List<String>?,
    ) {
        data class Tag(val id: String?)
    }
}

interface FeedbackRepository {
    suspend fun getFeedback(orderId: String, orderState: OrderState): Result<FeedbackResult>

    suspend fun postFeedback(orderId: String, orderState: OrderState, request: FeedbackRequest): Result<FeedbackResult>
}
