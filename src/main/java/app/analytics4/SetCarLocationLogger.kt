/*
 * Sends analytics events from the set-car-location screen. Each report method passes its event
 * name, the screen name and a parameter map built from the order id to the injected logging use
 * case.
 */
package app.analytics4

import app.analytics6.LogEventUseCase

class SetCarLocationLogger(
    private val logEvent: LogEventUseCase
) {

    /**
     * flowName defaults to "order"; the order id is nested in its own map under the "order" key.
     */
    private fun buildEventParams(orderId: String, flowName: String = "order"): Map<String, Any> {
        return buildMap<String, Any> {
            this["flow_name"] = flowName
            this["order"] = mapOf("order_id" to orderId)
        }
    }

    fun reportErrorAddress(orderId: String) {
        logEvent(
            "error_address",
            "set_car_location_screen",
            buildEventParams(orderId)
        )
    }

    fun reportAddressInput(orderId: String) {
        logEvent(
            "address_input",
            "set_car_location_screen",
            buildEventParams(orderId)
        )
    }

    fun reportAddressSelected(orderId: String) {
        logEvent(
            "address_selected",
            "set_car_location_screen",
            buildEventParams(orderId)
        )
    }
}
