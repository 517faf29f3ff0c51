/*
 * Records the receipt info screen's appearance through the shared refuel tracker.
 */
package obsaDex

import app.car.booking.Car
import obsadex.RefuelTracker

internal class ReceiptInfoTracker(
    private val baseRefuelTracker: RefuelTracker,
) {
    fun trackReceiptInfoAppeared(car: Car?, orderId: String?) {
        baseRefuelTracker.track(
            eventName = "receipt_info_screen_appeared",
            screenName = "receipt_info_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }
}
