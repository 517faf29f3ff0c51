/*
 * Records the receipt photo screen's appearance and the receipt info tap through the shared refuel
 * tracker.
 */
package obsaDex

import app.car.booking.Car
import obsadex.RefuelTracker

internal class ReceiptPhotoTracker(
    private val baseRefuelTracker: RefuelTracker,
) {
    fun trackReceiptPhotoAppeared(car: Car?, orderId: String?) {
        baseRefuelTracker.track(
            eventName = "receipt_photo_screen_appeared",
            screenName = "receipt_photo_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }

    /**
     * RefuelErrorTracker sends this same event name under "receipt_error_screen", so only the
     * screen name shows where the tap came from.
     */
    fun trackReceiptInfoTapped(car: Car?, orderId: String?) {
        baseRefuelTracker.track(
            eventName = "receipt_info_tapped",
            screenName = "receipt_photo_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }
}
