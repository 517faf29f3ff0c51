/*
 * Records the receipt uploaded photo screen's events. Its appearance goes to the refuel tracker,
 * the continue tap goes to the screen-error tracker and the retake tap goes to the car-screen
 * tracker. All of these events are labelled "receipt_uploaded_photo_screen".
 */
package obsaDex

import app.car.booking.Car
import obsadex.RefuelTracker
import dalrodex.today.analyticsV2.domain.event.CarScreenTracker
import dalrodex.today.analyticsV2.domain.event.ScreenErrorTracker

internal class ReceiptUploadedPhotoTracker(
    private val baseRefuelTracker: RefuelTracker,
    private val refuelContinueTapEventTracker: ScreenErrorTracker,
    private val refuelRetakeTapEventTracker: CarScreenTracker,
) {
    /**
     * This is the same call as in ReceiptReadyPhotoTracker, so the screen name is the only field
     * that separates the two.
     */
    fun trackContinueTap(car: Car?, orderId: String?) {
        refuelContinueTapEventTracker.track(
            screenInfo = "receipt_uploaded_photo_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }

    fun trackUploadedPhotoAppeared(car: Car?, orderId: String?) {
        baseRefuelTracker.track(
            eventName = "receipt_uploaded_photo_screen_appeared",
            screenName = "receipt_uploaded_photo_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }

    /**
     * Retake taps go to their own tracker, not the one used for continue taps.
     */
    fun trackRetakeTap(car: Car?, orderId: String?) {
        refuelRetakeTapEventTracker.track(
            screenInfo = "receipt_uploaded_photo_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }
}
