package app.feedback

import app.analytics6.LogEventUseCase

/**
 * The post-trip feedback sheet's events (the "problem with car" screen): closing it, submitting
 * with or without tags, the sent feedback's id and a failed send.
 */
class PostFeedbackAnalytics(private val logEvent: LogEventUseCase) {

    fun trackScreenClosed() = log("problem_with_car_screen_closed")

    fun trackSubmitWithTags() = log("problem_with_car_submit_tags_tapped")

    fun trackSubmitWithoutTags(orderId: String?, carId: String?) = log(
        "problem_with_car_submit_tapped",
        buildMap {
            carId?.let { put("car", mapOf("car_id" to it)) }
            orderId?.let { put("order", mapOf("order_id" to it)) }
        },
    )

    fun trackCommentChanged(feedbackId: String) = log("problem_with_car_feedback_sent", mapOf("feedback_id" to feedbackId))

    fun trackError(error: String) = log("problem_with_car_feedback_error", mapOf("error" to error))

    private fun log(event: String, params: Map<String, Any?> = emptyMap()) =
        logEvent(event = event, screen = "problem_with_car_screen", params = params)
}
