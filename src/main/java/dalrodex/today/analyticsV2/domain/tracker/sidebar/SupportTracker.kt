/*
 * Logs support-screen analytics through the injected use case. Each of the four public methods
 * sends its own event name with the fixed screen name and the same nested parameter map, built
 * from the car id and an optional order id.
 */
package dalrodex.today.analyticsV2.domain.tracker.sidebar

import app.analytics6.LogEventUseCase

class SupportTracker(
    private val logEvent: LogEventUseCase
) {

    /**
     * Builds a map of nested maps. For example, carId "c1" and orderId "o9" give car→{car_id:c1}
     * and order→{order_id:o9}, while a null orderId leaves out the order entry entirely.
     */
    private fun buildCarParams(carId: String, orderId: String?) = buildMap<String, Map<String, String>> {
        put("car", mapOf("car_id" to carId))

        orderId?.let {
            put("order", mapOf("order_id" to orderId))
        }
    }

    fun trackCallSupportTapped(carId: String, orderId: String?) {
        logEvent(
            eventName = "call_support_tapped",
            screenName = "support_screen",
            params = buildCarParams(carId, orderId),
        )
    }

    fun trackContactSupportTapped(carId: String, orderId: String?) {
        logEvent(
            eventName = "contact_support_tapped",
            screenName = "support_screen",
            params = buildCarParams(carId, orderId),
        )
    }

    fun trackProblemWithCarTapped(carId: String, orderId: String?) {
        logEvent(
            eventName = "problem_with_car_tapped",
            screenName = "support_screen",
            params = buildCarParams(carId, orderId),
        )
    }

    fun trackSupportScreenAppeared(carId: String, orderId: String?) {
        logEvent(
            eventName = "support_screen_appeared",
            screenName = "support_screen",
            params = buildCarParams(carId, orderId),
        )
    }
}
