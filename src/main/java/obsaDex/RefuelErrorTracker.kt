/*
 * Records events from two error screens, the receipt error screen and the refuel declined screen.
 * Every method takes the car, the order id and a nullable error code and description, and forwards
 * all four unchanged. Appearances and the receipt info tap go to the refuel tracker, continue taps
 * go to the screen-error tracker and AlteVel taps go to the AlteVel tracker's trackCarError. The
 * two screens reuse the same trackers, so each event's screen name shows which screen produced it.
 */
package obsaDex

import app.car.booking.Car
import obsadex.RefuelTracker
import dalrodex.today.analyticsV2.domain.event.ScreenErrorTracker
import dalrodex.today.analyticsV2.domain.event.AlteVelTracker

internal class RefuelErrorTracker(
    private val baseRefuelTracker: RefuelTracker,
    private val refuelContinueTapEventTracker: ScreenErrorTracker,
    private val alteVelTappedEvent: AlteVelTracker,
) {
    /**
     * The receipt error screen's continue tap, with the error details passed along.
     */
    fun trackReceiptErrorContinue(
        car: Car?,
        orderId: String?,
        errorCode: String?,
        errorDescription: String?,
    ) {
        refuelContinueTapEventTracker.track(
            screenInfo = "receipt_error_screen",
            activeCar = car,
            activeOrderId = orderId,
            errorCode = errorCode,
            errorDescription = errorDescription,
        )
    }

    /**
     * The same continue tracker as for the receipt error screen, labelled here with the refuel
     * declined screen name.
     */
    fun trackRefuelDeclinedContinue(
        car: Car?,
        orderId: String?,
        errorCode: String?,
        errorDescription: String?,
    ) {
        refuelContinueTapEventTracker.track(
            screenInfo = "refuel_declined_screen",
            activeCar = car,
            activeOrderId = orderId,
            errorCode = errorCode,
            errorDescription = errorDescription,
        )
    }

    /**
     * The error code and description are attached to the appearance event, so appearances can be
     * grouped by error.
     */
    fun trackReceiptErrorAppeared(
        car: Car?,
        orderId: String?,
        errorCode: String?,
        errorDescription: String?,
    ) {
        baseRefuelTracker.track(
            eventName = "receipt_error_screen_appeared",
            screenName = "receipt_error_screen",
            activeCar = car,
            activeOrderId = orderId,
            errorCode = errorCode,
            errorDescription = errorDescription,
        )
    }

    /**
     * Works like trackReceiptErrorAppeared, but with the refuel declined screen's event name and
     * screen name.
     */
    fun trackRefuelDeclinedAppeared(
        car: Car?,
        orderId: String?,
        errorCode: String?,
        errorDescription: String?,
    ) {
        baseRefuelTracker.track(
            eventName = "refuel_declined_screen_appeared",
            screenName = "refuel_declined_screen",
            activeCar = car,
            activeOrderId = orderId,
            errorCode = errorCode,
            errorDescription = errorDescription,
        )
    }

    /**
     * Uses the same event name that ReceiptPhotoTracker sends, but carries the error fields and
     * the receipt error screen name.
     */
    fun trackReceiptInfoTapped(
        car: Car?,
        orderId: String?,
        errorCode: String?,
        errorDescription: String?,
    ) {
        baseRefuelTracker.track(
            eventName = "receipt_info_tapped",
            screenName = "receipt_error_screen",
            activeCar = car,
            activeOrderId = orderId,
            errorCode = errorCode,
            errorDescription = errorDescription,
        )
    }

    /**
     * AlteVel taps go through trackCarError, which takes a screen name and no event name.
     */
    fun trackReceiptErrorAlteVel(
        car: Car?,
        orderId: String?,
        errorCode: String?,
        errorDescription: String?,
    ) {
        alteVelTappedEvent.trackCarError(
            screenInfo = "receipt_error_screen",
            activeCar = car,
            activeOrderId = orderId,
            errorCode = errorCode,
            errorDescription = errorDescription,
        )
    }

    /**
     * The same call as trackReceiptErrorAlteVel, differing only in the screen name.
     */
    fun trackRefuelDeclinedAlteVel(
        car: Car?,
        orderId: String?,
        errorCode: String?,
        errorDescription: String?,
    ) {
        alteVelTappedEvent.trackCarError(
            screenInfo = "refuel_declined_screen",
            activeCar = car,
            activeOrderId = orderId,
            errorCode = errorCode,
            errorDescription = errorDescription,
        )
    }
}
