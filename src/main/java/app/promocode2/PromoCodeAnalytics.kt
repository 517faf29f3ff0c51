/*
 * Reports promo code screen events to LogEventUseCase.execute, one method per user action or
 * outcome. Every event carries the same screen name and a parameter map from buildParams, which
 * nests the order id and promo code only when they are present. The appearance and success events
 * also pass an extra map with the flow name and screen info.
 */
package app.promocode2

import app.analytics6.LogEventUseCase

class PromoCodeAnalytics(private val analytics: LogEventUseCase) {

    fun trackScreenAppeared(
        flowName: String,
        orderId: String?,
    ) {
        analytics.execute(
            eventName = "enter_promocode_screen_appeared",
            screenName = "enter_promocode_screen",
            params = buildParams(flowName, orderId),
            extra = mapOf(
                "flow_name" to flowName,
                "screen_info" to mapOf("name" to "enter_promocode_screen")
            )
        )
    }

    fun trackBackButton(
        flowName: String,
        orderId: String?,
    ) {
        analytics.execute(
            eventName = "back_button",
            screenName = "enter_promocode_screen",
            params = buildParams(flowName, orderId)
        )
    }

    fun trackContinueButton(
        flowName: String,
        orderId: String?,
        promocode: String,
    ) {
        analytics.execute(
            eventName = "continue_button",
            screenName = "enter_promocode_screen",
            params = buildParams(flowName, orderId, promocode)
        )
    }

    fun trackPromocodeSuccess(
        flowName: String,
        orderId: String?,
        promocode: String,
    ) {
        analytics.execute(
            eventName = "promocode_success",
            screenName = "enter_promocode_screen",
            params = buildParams(flowName, orderId, promocode),
            extra = mapOf(
                "flow_name" to flowName,
                "screen_info" to mapOf("name" to "enter_promocode_screen")
            )
        )
    }

    fun trackPromocodeError(
        flowName: String,
        orderId: String?,
        promocode: String,
        errorMessage: String?,
    ) {
        // When errorMessage is null, the promocode map holds only the code.
        analytics.execute(
            eventName = "promocode_error",
            screenName = "enter_promocode_screen",
            params = buildParams(flowName, orderId, promocode, errorMessage)
        )
    }

    /**
     * For example, flow "ride", order "42", code "ABC" and a null error give {flow_name=ride,
     * order={order_id=42}, promocode={code=ABC}}. An error is only added inside the promocode map,
     * so it is dropped when promocode is null.
     */
    private fun buildParams(
        flowName: String,
        orderId: String?,
        promocode: String? = null,
        error: String? = null,
    ): Map<String, Any> = buildMap {
        put("flow_name", flowName)
        if (orderId != null) {
            put("order", mapOf("order_id" to orderId))
        }
        if (promocode != null) {
            put("promocode", buildMap {
                put("code", promocode)
                if (error != null) put("error", error)
            })
        }
    }
}
