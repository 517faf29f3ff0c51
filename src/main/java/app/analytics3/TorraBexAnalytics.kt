/*
 * Logs events from the post-inspection photo flow through LogEventUseCase, with every public
 * method passing its order and car ids through buildParams so that all four events share one
 * parameter layout. Each call wraps its ids in single-entry maps. buildParams then always keeps
 * flow_name and nests order or car only when the matching id is non-null. The methods differ only
 * in their event and screen names.
 */
package app.analytics3

import app.analytics6.LogEventUseCase

class TorraBexAnalytics(
    private val logEvent: LogEventUseCase
) {
    // The order and car sections are only added when their ids are present
    private fun buildParams(
        flowName: String,
        order: Map<String, String?>,
        car: Map<String, String?>
    ) = buildMap<String,Any> {
        put(KEY_FLOW_NAME, flowName)
        // For example, orderId = "7" with carId = null gives {flow_name: post_inspection, order:
        // {order_id: "7"}} with no car key.
        if (order["order_id"] != null) {
            put("order", order)
        }
        // The check looks at the car_id value rather than at the map's size, so a map holding
        // car_id mapped to null is still left out.
        if (car["car_id"] != null) {
            put("car", car)
        }
    }

    fun onCancelButtonTapped(orderId: String?, carId: String?) {
        logEvent.logEvent(
            eventName = "cancel_button",
            screenName = "take_photo_screen",
            params = buildParams(
                FLOW_NAME_POST_INSPECTION,
                order = mapOf("order_id" to orderId),
                car = mapOf("car_id" to carId),
            )
        )
    }

    fun onTakePhotoScreenAppeared(orderId: String?, carId: String?) {
        logEvent.logEvent(
            eventName = "take_photo_screen_appeared",
            screenName = "take_photo_screen",
            params = buildParams(
                FLOW_NAME_POST_INSPECTION,
                order = mapOf("order_id" to orderId),
                car = mapOf("car_id" to carId),
            )
        )
    }

    /**
     * Unlike the other three methods, this one reports under booked_car_card_screen while keeping
     * the post_inspection flow name.
     */
    fun onOrderFinishError(orderId: String?, carId: String?) {
        logEvent.logEvent(
            eventName = "order_finish_error",
            screenName = "booked_car_card_screen",
            params = buildParams(
                FLOW_NAME_POST_INSPECTION,
                order = mapOf("order_id" to orderId),
                car = mapOf("car_id" to carId),
            )
        )
    }

    fun onTakePhotoButtonTapped(orderId: String?, carId: String?) {
        logEvent.logEvent(
            eventName = "take_photo_button",
            screenName = "take_photo_screen",
            params = buildParams(
                FLOW_NAME_POST_INSPECTION,
                order = mapOf("order_id" to orderId),
                car = mapOf("car_id" to carId),
            )
        )
    }

    /**
     * Every event in this class gets its flow name and flow key from these constants through
     * buildParams.
     */
    companion object {
        private const val FLOW_NAME_POST_INSPECTION = "post_inspection"
        private const val KEY_FLOW_NAME = "flow_name"
    }
}
