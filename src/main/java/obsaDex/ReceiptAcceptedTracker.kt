/*
 * Records the receipt accepted screen's events. Its appearance goes to the shared refuel tracker,
 * and the continue tap goes to the screen-error tracker, which takes only the screen name.
 */
package obsaDex

import app.car.booking.Car
import obsadex.RefuelTracker
import dalrodex.today.analyticsV2.domain.event.ScreenErrorTracker

internal class ReceiptAcceptedTracker(
    private val baseRefuelTracker: RefuelTracker,
    private val refuelContinueTapEventTracker: ScreenErrorTracker,
) {
    /**
     * No event name is passed here, so this event is told apart from other continue taps only by
     * its screen name.
     */
    fun trackContinueTap(car: Car?, orderId: String?) {
        refuelContinueTapEventTracker.track(
            screenInfo = "receipt_accepted_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }

    fun trackReceiptAcceptedAppeared(car: Car?, orderId: String?) {
        baseRefuelTracker.track(
            eventName = "receipt_accepted_screen_appeared",
            screenName = "receipt_accepted_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }
}
