package app.analytics3

import app.car.booking.Car as BookedCar

/**
 * Sends car_booked_screen events through CarAnalytics.logCarEvent, with the car's details; the order's id
 * and state may be null.
 */
class CarBookedAnalytics(
    private val tracker: CarAnalytics
) {

    fun carBookedScreenAppeared(car: BookedCar, orderId: String?, orderState: String?) =
        tracker.logCarEvent(
            eventName = "car_booked_screen_appeared",
            screenName = "car_booked_screen",
            car = car,
            orderId = orderId,
            orderState = orderState,
        )

    /**
     * Uses the shared ok_button name, so only the screen name separates this from other OK taps.
     */
    fun carBookedOkTapped(car: BookedCar, orderId: String?, orderState: String?) =
        tracker.logCarEvent(
            eventName = AnalyticsConstants.okButton,
            screenName = "car_booked_screen",
            car = car,
            orderId = orderId,
            orderState = orderState,
        )
}
