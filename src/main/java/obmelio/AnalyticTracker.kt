/*
 * Sends fixed analytics events for the problem-with-car screen and the invoice screen through
 * LogEventUseCase, and passes order completion on to OrderFinishedTracker. The two screen events
 * share buildParams for their car and order details. The lost-profits events carry only free text
 * or no parameters.
 */
package obmelio

import app.analytics6.LogEventUseCase

import dalrodex.today.analyticsV2.domain.event.OrderFinishedTracker

class AnalyticTracker(
    private val logEvent: LogEventUseCase,
    private val orderFinishedTracker: OrderFinishedTracker,
) {
    /**
     * Leaves out absent entries instead of sending nulls. For example, carId "c1", orderId null
     * and a true flag give {car={car_id=c1}, feedback_order_state=true}; a false flag is left out
     * rather than sent as false.
     */
    private fun buildParams(
        carId: String?,
        orderId: String?,
        feedbackOrderState: Boolean = false,
    ): Map<String, Any> {
        return buildMap {
            carId?.let { put("car", mapOf("car_id" to it)) }
            orderId?.let { put("order", mapOf("order_id" to it)) }
            if (feedbackOrderState) put("feedback_order_state", true)
        }
    }

    fun logProblemWithCarScreen(carId: String?, orderId: String?) {
        logEvent(
            event = "problem_with_car_screen_appeared",
            screen = "problem_with_car_screen",
            params = buildParams(carId, orderId),
        )
    }

    fun logInvoiceScreenAppeared(carId: String?, orderId: String?, feedbackOrderState: Boolean) {
        logEvent(
            event = "invoice_screen_appeared",
            screen = "invoice_screen",
            params = buildParams(carId, orderId, feedbackOrderState),
        )
    }

    /**
     * The entered text is sent unchanged under the key "text".
     */
    fun logLostProfitsEnter(text: String) = logEvent(
        event = "lost_profits_enter",
        screen = "invoice_screen",
        params = mapOf("text" to text),
    )

    fun logLostProfitsShow() = logEvent(
        event = "lost_profits_show",
        screen = "invoice_screen",
        params = mapOf(),
    )

    fun logLostProfitsReturn() = logEvent(
        event = "lost_profits_return",
        screen = "invoice_screen",
        params = mapOf(),
    )

    fun trackOrderFinished() = orderFinishedTracker.track()
}
