package receipt

import app.car.booking.Car

/**
 * A fuel receipt to send for review: the scanned QR code (null when none was scanned), the photo's
 * path (local while it uploads, the stored path after), and the car and order it was bought for.
 */
data class ReceiptSubmission(
    val qrCode: String?,
    val photoUrl: String,
    val car: Car?,
    val orderId: String?,
)
