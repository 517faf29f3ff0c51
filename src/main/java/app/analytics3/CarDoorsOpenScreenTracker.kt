package app.analytics3

import analytics.AnalyticsV2TrackerImpl
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsOrder
import app.analytics2.CarAnalyticsData
import app.analytics2.NamedEvent
import com.google.gson.annotations.SerializedName

/**
 * Sends a single event named after the screen itself, with the car and order payload attached.
 */
class CarDoorsOpenScreenTracker(
    private val tracker: AnalyticsV2TrackerImpl
) {

    private val screenName: String = "car_doors_open_screen"

    /**
     * Open doors mean an unlocked car, so isLocked carries the inverse of isOpened.
     */
    fun trackCarDoorsOpened(
        lat: Double?,
        lon: Double?,
        carId: String,
        orderId: String?,
        isOpened: Boolean?,
    ) = tracker.track(
        event = NamedEvent(screenName),
        screenInfo = CarDoorsOpenPayload(
            car = CarAnalyticsData(
                carId = carId,
                lat = lat,
                lon = lon,
                isLocked = isOpened?.not(),
            ),
            order = AnalyticsOrder(
                orderId = orderId,
            )
        ),
    )

    /**
     * Both fields are serialized under their SerializedName keys and default to null, although
     * trackCarDoorsOpened always sets both of them.
     */
    class CarDoorsOpenPayload(
        @SerializedName("car")
        private val car: CarAnalyticsData? = null,
        @SerializedName("order")
        private val order: AnalyticsOrder? = null,
    ) : AnalyticsEvent()
}
