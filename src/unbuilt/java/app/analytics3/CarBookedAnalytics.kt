package app.analytics3

import booking.BookedCar
import tracking.AnalyticsTracker

/**
 * Sends car_booked_screen events through AnalyticsTracker.trackCarEvent, and every argument may be
 * null.
 */
class CarBookedAnalytics(
    private val tracker: AnalyticsTracker
) {

    fun carBookedScreenAppeared(car: BookedCar?, orderId: String?, orderState: String?) =
        tracker.trackCarEvent(
            eventName = "car_booked_screen_appeared",
            screenName = "car_booked_screen",
            car = car,
            orderId = orderId,
            orderState = orderState,
        )

    /**
     * Uses the shared ok_button name, so only the screen name separates this from other OK taps.
     */
    fun carBookedOkTapped(car: BookedCar?, orderId: String?, orderState: String?) =
        tracker.trackCarEvent(
            eventName = AnalyticsConstants.okButton,
            screenName = "car_booked_screen",
            car = car,
            orderId = orderId,
            orderState = orderState,
        )
}
