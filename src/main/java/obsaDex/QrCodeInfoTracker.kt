/*
 * Records the QR code info screen's events, which are its appearance and taps on the receipt
 * upload and receipt photo buttons. Each event goes to the shared refuel tracker under the screen
 * name "qr_code_info_screen", and the car and order id are passed through as given.
 */
package obsaDex

import app.car.booking.Car
import obsadex.RefuelTracker

internal class QrCodeInfoTracker(
    private val baseRefuelTracker: RefuelTracker,
) {
    fun trackReceiptUploadTap(car: Car?, orderId: String?) {
        baseRefuelTracker.track(
            eventName = "receipt_upload_button",
            screenName = "qr_code_info_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }

    fun trackQrCodeInfoAppeared(car: Car?, orderId: String?) {
        baseRefuelTracker.track(
            eventName = "qr_code_info_screen_appeared",
            screenName = "qr_code_info_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }

    fun trackReceiptPhotoTap(car: Car?, orderId: String?) {
        baseRefuelTracker.track(
            eventName = "receipt_photo_button",
            screenName = "qr_code_info_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }
}
