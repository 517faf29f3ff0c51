/*
 * Adapts FeedbackApi to FeedbackRepository. Both calls send the order id and the state's wire
 * string (FINISH_RENT as "finish_rent"), and both answers go through one mapper. runCatching turns
 * any exception from the call or its parsing into a failed Result.
 */
package app.feedback.data

import app.feedback.domain.FeedbackRepository
import app.feedback.domain.FeedbackRequest
import app.feedback.domain.FeedbackResult
import app.feedback.domain.OrderState
import feedback.FeedbackRequest as FeedbackBody

internal class FeedbackRepositoryImpl(private val api: FeedbackApi) : FeedbackRepository {

    override suspend fun getFeedback(orderId: String, orderState: OrderState): Result<FeedbackResult> =
        runCatching { api.getFeedback(orderId, orderState.value).toResult() }

    override suspend fun postFeedback(
        orderId: String,
        orderState: OrderState,
        request: FeedbackRequest,
    ): Result<FeedbackResult> = runCatching {
        // The tags keep both id and text, the photos pass as the uploaded link strings, and
        // analyticsInfo is sent as null.
        api.postFeedback(
            orderId,
            orderState.value,
            FeedbackBody(
                carId = request.carId,
                comment = request.comment,
                data = FeedbackBody.Data(
                    tags = request.tags.map { FeedbackBody.Data.TagRequest(it.id, it.text) },
                    photoLinks = request.photos,
                ),
                analyticsInfo = null,
            ),
        ).toResult()
    }

    /**
     * A missing body gives a null prevFeedback, and a missing tag or photo list stays null rather
     * than empty.
     */
    private fun FeedbackResponse.toResult() = FeedbackResult(
        feedbackId = feedbackId,
        comment = comment,
        prevFeedback = body?.let { saved ->
            FeedbackResult.PrevFeedback(
                tags = saved.tags?.map { FeedbackResult.PrevFeedback.Tag(it.id) },
                photoUrls = saved.photoLinks,
            )
        },
    )
}
