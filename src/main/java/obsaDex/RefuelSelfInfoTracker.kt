/*
 * Records the refuel self info screen's appearance and the QR code scan button tap through the
 * shared refuel tracker, with the car and order id passed as given.
 */
package obsaDex

import app.car.booking.Car
import obsadex.RefuelTracker

internal class RefuelSelfInfoTracker(
    private val baseRefuelTracker: RefuelTracker,
) {
    fun trackSelfInfoAppeared(car: Car?, orderId: String?) {
        baseRefuelTracker.track(
            eventName = "refuel_self_info_screen_appeared",
            screenName = "refuel_self_info_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }

    fun trackQrCodeScanTap(car: Car?, orderId: String?) {
        baseRefuelTracker.track(
            eventName = "qr_code_scan_button",
            screenName = "refuel_self_info_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }
}
