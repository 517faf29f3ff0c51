/*
 * Records the refuel refund info screen's events, which are its appearance, the contact support
 * tap and the refund tap. All of them go through the shared refuel tracker.
 */
package obsaDex

import app.car.booking.Car
import obsadex.RefuelTracker

internal class RefuelRefundTracker(
    private val baseRefuelTracker: RefuelTracker,
) {
    /**
     * Car and order id default to null, so callers may leave them out. The event is then passed on
     * without them.
     */
    fun trackContactSupportTap(
        car: Car? = null,
        orderId: String? = null,
    ) {
        baseRefuelTracker.track(
            eventName = "contact_support_tapped",
            screenName = "refuel_refund_info_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }

    fun trackRefundInfoAppeared(
        car: Car? = null,
        orderId: String? = null,
    ) {
        baseRefuelTracker.track(
            eventName = "refuel_refund_info_screen_appeared",
            screenName = "refuel_refund_info_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }

    fun trackRefundTap(
        car: Car? = null,
        orderId: String? = null,
    ) {
        baseRefuelTracker.track(
            eventName = "refuel_refund_tapped",
            screenName = "refuel_refund_info_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }
}
