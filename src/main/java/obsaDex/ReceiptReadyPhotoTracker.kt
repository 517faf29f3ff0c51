/*
 * Records the receipt ready photo screen's events. Its appearance goes to the refuel tracker, the
 * continue tap goes to the screen-error tracker and the retake tap goes to the car-screen tracker.
 * Each call passes the same screen name along with the car and order id.
 */
package obsaDex

import app.car.booking.Car
import obsadex.RefuelTracker
import dalrodex.today.analyticsV2.domain.event.CarScreenTracker
import dalrodex.today.analyticsV2.domain.event.ScreenErrorTracker

internal class ReceiptReadyPhotoTracker(
    private val baseRefuelTracker: RefuelTracker,
    private val refuelContinueTapEventTracker: ScreenErrorTracker,
    private val refuelRetakeTapEventTracker: CarScreenTracker,
) {
    /**
     * Shares its trackers with ReceiptUploadedPhotoTracker, so only the screen name tells the two
     * screens' continue taps apart.
     */
    fun trackContinueTap(car: Car?, orderId: String?) {
        refuelContinueTapEventTracker.track(
            screenInfo = "receipt_ready_photo_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }

    fun trackReadyPhotoAppeared(car: Car?, orderId: String?) {
        baseRefuelTracker.track(
            eventName = "receipt_ready_photo_screen_appeared",
            screenName = "receipt_ready_photo_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }

    /**
     * The retake tap goes to a tracker separate from the one used for continue taps.
     */
    fun trackRetakeTap(car: Car?, orderId: String?) {
        refuelRetakeTapEventTracker.track(
            screenInfo = "receipt_ready_photo_screen",
            activeCar = car,
            activeOrderId = orderId,
        )
    }
}
