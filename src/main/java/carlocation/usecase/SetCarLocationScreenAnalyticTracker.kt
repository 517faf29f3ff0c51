/*
 * Logs analytics events for the set car location screen. Each public track method launches a
 * coroutine in a new scope built from the injected dispatcher, loads the last order's car, then
 * logs a fixed event name with parameters from buildParams. The scope has no parent job, so calls
 * run independently and only the returned Job can cancel or join one.
 */
package carlocation.usecase

import app.analytics6.LogEventUseCase
import app.orders.domain.GetLastOrderCarUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import dalrodex.today.data.lastorder.model.LastOrderCarEntity

class SetCarLocationScreenAnalyticTracker(
    private val dispatcher: CoroutineDispatcher,
    private val logEvent: LogEventUseCase,
    private val getLastOrderCarUseCase: GetLastOrderCarUseCase
) {

    fun trackCancelButton(): Job = CoroutineScope(dispatcher).launch {
        val order = getLastOrderCarUseCase.load()
        logEvent(
            event = "cancel_button",
            screen = "set_car_location_screen",
            params = buildParams(order)
        )
    }

    fun trackScreenAppeared(): Job = CoroutineScope(dispatcher).launch {
        val order = getLastOrderCarUseCase.load()
        logEvent(
            event = "set_car_location_screen_appeared",
            screen = "set_car_location_screen",
            params = buildParams(order)
        )
    }

    /**
     * The user-chosen coordinates go into the car section and are dropped when no last order is
     * loaded.
     */
    fun trackSendCarLocationButton(userSetLat: Double, userSetLon: Double): Job =
        CoroutineScope(dispatcher).launch {
            val order = getLastOrderCarUseCase.load()
            logEvent(
                event = "send_car_location_button",
                screen = "set_car_location_screen",
                params = buildParams(order, userSetLat, userSetLon)
            )
        }

    /**
     * Logs the same parameters as the send event, under the failure event name.
     */
    fun trackCarLocationResultWaitingTimeout(userSetLat: Double, userSetLon: Double): Job =
        CoroutineScope(dispatcher).launch {
            val order = getLastOrderCarUseCase.load()
            logEvent(
                event = "send_car_location_button_failed",
                screen = "set_car_location_screen",
                params = buildParams(order, userSetLat, userSetLon)
            )
        }

    /**
     * Returns an empty map when order is null. Otherwise it has an order section with order_id and
     * a car section with car_id and both coordinates, which stay null for the screen and cancel
     * events. Example: order ab1, car 7, lat 55.7, lon 37.6 give order to order_id ab1 and car to
     * car_id 7, user_set_lat 55.7, user_set_lon 37.6.
     */
    private fun buildParams(
        order: LastOrderCarEntity?,
        userSetLat: Double? = null,
        userSetLon: Double? = null
    ): Map<String, Map<String, Any?>> =
        buildMap {
            if (order != null) {
                put("order", mapOf("order_id" to order.orderId))
                put("car", buildMap {
                    put("car_id", order.carId)
                    put("user_set_lat", userSetLat)
                    put("user_set_lon", userSetLon)
                })
            }
        }
}
