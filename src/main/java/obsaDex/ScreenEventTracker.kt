/*
 * Passes a caller-chosen event name and screen name to the refuel tracker, together with the car,
 * the order id and an optional location payload.
 */
package obsaDex

import app.car.booking.Car
import obsadex.RefuelTracker
import dalrodex.today.refuel.presentation.proilwebview.ProilLocationPayload

internal class ScreenEventTracker(
    private val baseRefuelTracker: RefuelTracker,
) {
    /**
     * The refuel payload is forwarded as given, and none of the other trackers supply one.
     */
    public fun trackEvent(
        eventName: String,
        screenInfo: String,
        car: Car?,
        orderId: String?,
        refuel: ProilLocationPayload?
    ) {
        baseRefuelTracker.track(
            eventName = eventName,
            screenName = screenInfo,
            activeCar = car,
            activeOrderId = orderId,
            refuel = refuel,
        )
    }
}
