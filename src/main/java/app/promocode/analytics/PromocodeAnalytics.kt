/*
 * Sends promocode-flow analytics events through the injected LogEventUseCase, with one public
 * method per user action or screen state. Each method passes a fixed event name and screen name
 * and builds its params with buildParams, so all events share one nested payload shape. Only
 * logPromocodeSuccess also sends an extra map. The class holds no state besides the use case, so
 * the methods can be called in any order.
 */
package app.promocode.analytics

import app.analytics6.LogEventUseCase

class PromocodeAnalytics(
    private val logEvent: LogEventUseCase,
) {

    /**
     * Assembles the payload. flow_name is always present, order is nested only when orderId is
     * non-null, and promocode only when code is non-null; error is dropped unless code is also
     * given. For example, flow "checkout", orderId "42" and code "SALE" give {flow_name=checkout,
     * order={order_id=42}, promocode={code=SALE}}.
     */
    private fun buildParams(
        flow: String,
        orderId: String? = null,
        code: String? = null,
        error: String? = null,
    ): Map<String, Any> = buildMap {
        put("flow_name", flow)
        orderId?.let {
            put("order", mapOf("order_id" to it))
        }
        code?.let {
            val promo = buildMap {
                put("code", it)
                error?.let { e -> put("error", e) }
            }
            put("promocode", promo)
        }
    }

    fun showEnterPromocodeScreen(flow: String, orderId: String?) =
        logEvent.execute(
            eventName = "enter_promocode_screen_appeared",
            screenName = "promocodes_screen",
            params = buildParams(flow, orderId = orderId),
        )

    fun logPromocodeError(flow: String, orderId: String?, code: String) =
        logEvent.execute(
            eventName = "promocode_error",
            screenName = "enter_promocode_screen",
            params = buildParams(flow, orderId = orderId, code = code),
        )

    fun logInfoTapped(flow: String) =
        logEvent.execute(
            eventName = "promocode_info_tapped",
            screenName = "promocodes_screen",
            params = buildParams(flow),
        )

    fun logInputFormTapped(flow: String, orderId: String?) =
        logEvent.execute(
            eventName = "promocode_input_form_tapped",
            screenName = "promocodes_screen",
            params = buildParams(flow, orderId = orderId),
        )

    fun logPromocodeSuccess(flow: String, orderId: String?, code: String) {
        logEvent.execute(
            eventName = "promocode_success",
            screenName = "promocodes_screen",
            params = buildParams(flow, orderId = orderId, code = code),
            extra = mapOf(
                "flow_name" to flow,
                "screen_info" to mapOf("name" to "promocodes_screen"),
            ),
        )
    }

    fun logContinueTapped(flow: String, orderId: String?, code: String) =
        logEvent.execute(
            eventName = "continue_button",
            screenName = "enter_promocode_screen",
            params = buildParams(flow, orderId = orderId, code = code),
        )

    /**
     * The toggle state selects the event name rather than being sent as a param: checked true logs
     * promocode_switcher_on and false logs promocode_switcher_off.
     */
    fun logSwitcherToggled(flow: String, orderId: String?, code: String?, checked: Boolean) =
        logEvent.execute(
            eventName = if (checked) "promocode_switcher_on" else "promocode_switcher_off",
            screenName = "promocodes_screen",
            params = buildParams(flow, orderId = orderId, code = code),
        )
}
