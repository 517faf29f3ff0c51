/*
 * Records the charge info screen's events: its appearance and a tap both go to the shared refuel
 * tracker, and the continue tap goes to the screen-error tracker. Every call passes the car and
 * order id through unchanged, and either may be null.
 */
package obsaDex

import app.analytics3.AnalyticsConstants as GSAnalyticsConstants
import app.car.booking.Car
import obsadex.RefuelTracker
import dalrodex.today.analyticsV2.domain.event.ScreenErrorTracker

internal class ChargeInfoTracker(
    private val baseRefuelTracker: RefuelTracker,
    private val refuelContinueTapEventTracker: ScreenErrorTracker,
) {
    /**
     * Unlike the other event names in these trackers, this one is read from the shared analytics
     * constants instead of being written as a literal.
     */
    fun trackChargeInfoTap(car: Car?, orderId: String?) {
        baseRefuelTracker.track(
            eventName = GSAnalyticsConstants.callSupportButton,
            screenName = "charge_info_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }

    /**
     * The continue tracker takes only a screen name, with no event name of its own.
     */
    fun trackChargeInfoContinueTap(car: Car?, orderId: String?) {
        refuelContinueTapEventTracker.track(
            screenInfo = "charge_info_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }

    fun trackChargeInfoAppeared(car: Car?, orderId: String?) {
        baseRefuelTracker.track(
            eventName = "charge_info_screen_appeared",
            screenName = "charge_info_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }
}
