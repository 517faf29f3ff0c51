/*
 * Sends order-details screen events to the injected AnalyticsTracker. Each method makes one
 * trackEvent call with the screen name "order_details_screen" and the car, and returns the
 * tracker's result directly.
 */
package app.orderdetails.analytics

import app.analytics.AnalyticsTracker
import app.analytics3.AnalyticsConstants
import app.badge.TariffKind
import app.car.booking.Car
import eo.b2_2

class OrderDetailsAnalytics(private val tracker: AnalyticsTracker) {
    /**
     * The tariff kind is always the FIXED value, whatever tariffId is passed.
     */
    fun trackScreenOpened(
        car: Car,
        tariffId: String,
    ): b2_2 =
        tracker.trackEvent(
            AnalyticsConstants.closeButton,
            "order_details_screen",
            car,
            tariffId,
            TariffKind.FIXED.value,
        )

    fun trackOrderStateShown(
        car: Car,
        orderId: String,
        orderState: String,
    ): b2_2 =
        tracker.trackEvent(
            "order_details_screen_appeared",
            "order_details_screen",
            car,
            orderId = orderId,
            orderState = orderState,
        )
}
