package analytics3

import app.analytics6.LogEventUseCase

/**
 * Analytics wrapper for the booking flow.
 *
 * Automatically attaches flow_name: "booking" and car params to every event.
 * Call [setCar] when a car is selected.
 */
class BookingAnalytics(
    private val eventLogger: LogEventUseCase,
) {

    /** Selected car — null until user picks a car. */
    private var selectedCar: AnalyticsCar? = null

    /**
     * Rebuilt on every call, so each event carries the car selected at that moment; "flow_name" is
     * always present.
     */
    private fun buildCarParams(): Map<String, Any?> = buildMap {
        put("flow_name", "booking")
        // With no car selected the "car" key is omitted entirely rather than sent as null;
        // individual car fields may still be null.
        selectedCar?.let { car ->
            put(
                "car",
                mapOf(
                    "car_id" to car.carId,
                    "lat" to car.lat,
                    "lon" to car.lon,
                    "walktime" to car.walktime,
                    "fuel" to car.fuel,
                    "distance" to car.distance,
                )
            )
        }
    }

    /** Call when user selects a car; the car is attached to all subsequent events. */
    fun setCar(car: AnalyticsCar) {
        // Replaces any earlier car; there is no way to clear it back to null, so later events keep
        // the last car.
        selectedCar = car
    }

    /** action: "close_button" | screen: "find_car_photo_screen" */
    fun trackCloseTapped() = eventLogger.logEvent(
        eventName = "close_button",
        screenName = "find_car_photo_screen",
        params = buildCarParams(),
    )

    /** action: "error_photo_message_shown" | screen: "car_card_screen" */
    fun trackErrorPhotoShown() {
        // Block body returns Unit, unlike the expression-bodied trackers that return whatever
        // logEvent returns.
        eventLogger.logEvent(
            eventName = "error_photo_message_shown",
            screenName = "car_card_screen",
            params = buildCarParams(),
        )
    }

    /** action: "back_tapped" | screen: "gallery_find_car_photo_screen" */
    fun trackBackTapped() = eventLogger.logEvent(
        eventName = "back_tapped",
        screenName = "gallery_find_car_photo_screen",
        params = buildCarParams(),
    )

    /** action: "photo_tapped" | screen: "gallery_find_car_photo_screen" */
    fun trackGalleryPhotoTapped() = eventLogger.logEvent(
        eventName = "photo_tapped",
        screenName = "gallery_find_car_photo_screen",
        params = buildCarParams(),
    )

    /** action: "photo_tapped" | screen: "find_car_photo_screen" */
    fun trackFindCarPhotoTapped() = eventLogger.logEvent(
        eventName = "photo_tapped",
        screenName = "find_car_photo_screen",
        params = buildCarParams(),
    )

    /** action: "refresh_photo_tapped" | screen: "find_car_photo_screen" */
    fun trackRefreshPhotoTapped() = eventLogger.logEvent(
        eventName = "refresh_photo_tapped",
        screenName = "find_car_photo_screen",
        params = buildCarParams(),
    )

    /** action: "with_photo_message_shown" | screen: "find_car_photo_screen" */
    fun trackWithPhotoMessageShown() {
        eventLogger.logEvent(
            eventName = "with_photo_message_shown",
            screenName = "find_car_photo_screen",
            params = buildCarParams(),
        )
    }

    /** action: "without_photo_message_shown" | screen: "find_car_photo_screen" */
    fun trackWithoutPhotoMessageShown() {
        eventLogger.logEvent(
            eventName = "without_photo_message_shown",
            screenName = "find_car_photo_screen",
            params = buildCarParams(),
        )
    }
}
