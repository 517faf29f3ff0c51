/*
 * Sends the trip-start tap to AnalyticsV2TrackerImpl with a TripStartedEvent payload that holds
 * the car's id and coordinates and the order id.
 */
package app.analytics3

import analytics.AnalyticsV2TrackerImpl
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsOrder
import app.analytics2.CarAnalyticsData
import app.analytics2.NamedEvent
import com.google.gson.annotations.SerializedName

class TripStartAnalytics(
    private val tracker: AnalyticsV2TrackerImpl
) {

    private val tripStartedButton = "trip_started_button"

    /**
     * The car and order objects are always built. latitude, longitude and orderId may be null
     * inside them, while carId is required.
     */
    fun tripStartedTapped(latitude: Double?, longitude: Double?, carId: String, orderId: String?) {
        tracker.track(
            event = NamedEvent(eventName = tripStartedButton),
            screenInfo = TripStartedEvent(
                car = CarAnalyticsData(
                    carId = carId,
                    lat = latitude,
                    lon = longitude,
                ),
                order = AnalyticsOrder(orderId = orderId),
            ),
        )
    }

    /**
     * Both fields default to null and serialize under "car" and "order".
     */
    class TripStartedEvent(
        @SerializedName("car")
        private val car: CarAnalyticsData? = null,
        @SerializedName("order")
        private val order: AnalyticsOrder? = null,
    ) : AnalyticsEvent()
}
