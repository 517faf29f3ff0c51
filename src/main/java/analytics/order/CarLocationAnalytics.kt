/*
 * Reports user actions on the car location screen as analytics events through the injected logger.
 * Each public method sends its own fixed event name under the shared screen name, with parameters
 * from buildParams. Every method passes the flow name "order" and the given order id, and returns
 * whatever the logger call returns. The class keeps no state of its own, so the methods can be
 * called in any order.
 */
package analytics.order

import app.analytics6.LogEventUseCase

internal class CarLocationAnalytics(private val logger: LogEventUseCase) {

    fun onAddressChanged(orderId: String) =
        logger(
            "address_changed",
            SCREEN_NAME,
            params = buildParams(orderId, "order")
        )

    fun onAddressTapped(orderId: String) =
        logger(
            "address_tapped",
            SCREEN_NAME,
            params = buildParams(orderId, "order")
        )

    fun onBackPressed(orderId: String) =
        logger(
            "back_button",
            SCREEN_NAME,
            params = buildParams(orderId, "order")
        )

    fun onScreenAppeared(orderId: String) =
        logger(
            "set_car_location_screen_appeared",
            SCREEN_NAME,
            params = buildParams(orderId, "order")
        )

    fun onErrorLocation(orderId: String) =
        logger(
            "error_location",
            SCREEN_NAME,
            params = buildParams(orderId, "order")
        )

    fun onPinMoved(orderId: String) =
        logger(
            "pin_movement",
            SCREEN_NAME,
            params = buildParams(orderId, "order")
        )

    fun onSendButtonClicked(orderId: String) =
        logger(
            "send_car_location_button",
            SCREEN_NAME,
            params = buildParams(orderId, "order")
        )

    fun onErrorRequest(orderId: String) =
        logger(
            "error_request",
            SCREEN_NAME,
            params = buildParams(orderId, "order")
        )

    /**
     * The order id goes into a nested map. For orderId "42" the result is {"flow_name": "order",
     * "order": {"order_id": "42"}}.
     */
    private fun buildParams(orderId: String, flowName: String): Map<String, Any> {
        return buildMap {
            put("flow_name", flowName)
            put("order", mapOf(
                "order_id" to orderId
            ))
        }
    }

    private companion object {
        /**
         * Every event from this class is logged under this single screen name.
         */
        const val SCREEN_NAME = "set_car_location_screen"
    }

}
