/*
 * Sends analytics events for the promocode screen through LogEventUseCase, with every event tagged
 * promocode_screen. Each tracker builds its params with buildParams, which nests order and
 * promocode data and leaves out values that are null. Most trackers return the Job from execute,
 * while trackScreenAppeared and trackForcedPushDelivered discard it.
 */
package app.promocode3

import kotlinx.coroutines.Job
import app.analytics6.LogEventUseCase

class PromocodeAnalytics(private val logEvent: LogEventUseCase) {

    /**
     * This is the only event that also passes extra, repeating the flow name and adding a
     * screen_info map.
     */
    fun trackScreenAppeared(flow: String, orderId: String?, code: String?) {
        logEvent.execute(
            eventName = "enter_promocode_screen_appeared",
            screenName = "promocode_screen",
            params = buildParams(flow = flow, orderId = orderId, code = code),
            extra = mapOf(
                "flow_name" to flow,
                "screen_info" to mapOf("name" to "promocode_screen"),
            ),
        )
    }

    fun trackCheckBalance(flow: String, orderId: String?, code: String): Job {
        return logEvent.execute(
            eventName = "check_balance_tapped",
            screenName = "promocode_screen",
            params = buildParams(flow = flow, orderId = orderId, code = code),
        )
    }

    fun trackSwitcherToggled(
        flow: String,
        orderId: String?,
        code: String?,
        checked: Boolean,
    ): Job {
        // The event name is picked from checked, so true sends promocode_switcher_on and false
        // sends promocode_switcher_off.
        return logEvent.execute(
            eventName = if (checked) "promocode_switcher_on" else "promocode_switcher_off",
            screenName = "promocode_screen",
            params = buildParams(flow = flow, orderId = orderId, code = code),
        )
    }

    /**
     * No code is passed, so params hold only flow_name and, when present, the order.
     */
    fun trackCloseScreen(flow: String, orderId: String?): Job {
        return logEvent.execute(
            eventName = "close_screen_button",
            screenName = "promocode_screen",
            params = buildParams(flow = flow, orderId = orderId),
        )
    }

    fun trackLoyaltyInfoTapped(flow: String, orderId: String?, code: String): Job {
        return logEvent.execute(
            eventName = "loyalty_program_info_tapped",
            screenName = "promocode_screen",
            params = buildParams(flow = flow, orderId = orderId, code = code),
        )
    }

    /**
     * There is no order here, so flow is fixed to push and no order entry is added.
     */
    fun trackForcedPushDelivered(code: String) {
        logEvent.execute(
            eventName = "forced_promocode_push_delivered",
            screenName = "promocode_screen",
            params = buildParams(
                flow = "push",
                code = code,
            ),
        )
    }

    /**
     * error is written only inside promocode, so it is dropped when code is null. For example,
     * flow "cart", orderId null and code "A1" give {flow_name=cart, promocode={code=A1}}.
     */
    private fun buildParams(
        flow: String,
        orderId: String? = null,
        code: String? = null,
        error: String? = null,
    ): Map<String, Any> {
        return buildMap {
            put("flow_name", flow)
            if (orderId != null) {
                put("order", mapOf("order_id" to orderId))
            }
            if (code != null) {
                put(
                    "promocode",
                    buildMap {
                        put("code", code)
                        if (error != null) {
                            put("error", error)
                        }
                    },
                )
            }
        }
    }
}
