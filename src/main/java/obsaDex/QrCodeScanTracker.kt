/*
 * Records the QR code scan screen's appearance and the "no QR code" tap through the shared refuel
 * tracker, with the car and order id passed as given.
 */
package obsaDex

import app.car.booking.Car
import obsadex.RefuelTracker

internal class QrCodeScanTracker(
    private val baseRefuelTracker: RefuelTracker,
) {
    fun trackQrCodeScanAppeared(car: Car?, orderId: String?) {
        baseRefuelTracker.track(
            eventName = "qr_code_scan_screen_appeared",
            screenName = "qr_code_scan_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }

    fun trackNoQrCodeTap(car: Car?, orderId: String?) {
        baseRefuelTracker.track(
            eventName = "no_qr_code_tapped",
            screenName = "qr_code_scan_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }
}
