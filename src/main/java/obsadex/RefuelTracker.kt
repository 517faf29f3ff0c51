/*
 * Builds one refuel analytics event from the screen's plain values and passes it to
 * AnalyticsV2TrackerImpl under the given event name. track turns the active car into
 * CarAnalyticsData and wraps the order id and the error code in their payload types. Each part is
 * null when its input is null, so the event carries only what the screen knows.
 */
package obsadex

import analytics.AnalyticsV2TrackerImpl
import app.analytics2.AnalyticsError
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsOrder
import app.analytics2.CarAnalyticsData
import app.analytics2.NamedEvent
import app.analytics2.ScreenInfo
import app.car.booking.Car
import com.google.gson.annotations.SerializedName
import dalrodex.today.refuel.presentation.proilwebview.ProilLocationPayload

/**
 * The refuel screens' base tracker: sends the event with its screen, the active car and order, the
 * error shown (its code and description) and, from the partner's page, its payload.
 */
internal class RefuelTracker(
    private val tracker: AnalyticsV2TrackerImpl,
) {
    /**
     * refuel stays null outside the partner's page, and errorDescription is sent only together
     * with an errorCode.
     */
    fun track(
        eventName: String,
        screenName: String,
        activeCar: Car?,
        activeOrderId: String?,
        refuel: ProilLocationPayload? = null,
        errorCode: String? = null,
        errorDescription: String? = null,
    ) {
        // With errorCode null the whole error is null, so a description alone is dropped; for
        // example, code "500" with a null description still sends an error that has only its code.
        tracker.track(
            NamedEvent(eventName),
            RefuelEvent(
                info = screenName,
                car = activeCar?.toAnalyticsData(),
                order = activeOrderId?.let { AnalyticsOrder(orderId = it) },
                refuel = refuel,
                error = errorCode?.let { AnalyticsError(code = it, description = errorDescription) },
            ),
        )
    }

    /**
     * Flattens the booking car's info, location and fuel data into one analytics record: walktime
     * comes from location, distance from info, fuel from fuelInfo.
     */
    private fun Car.toAnalyticsData() = CarAnalyticsData(
        carId = info.carId,
        lat = location.lat,
        lon = location.lon,
        model = info.model,
        number = info.number,
        fuel = fuelInfo.fuel,
        walktime = location.walkTime,
        distance = info.distance,
    )
}

/** A refuel screen's event payload. */
internal class RefuelEvent(
    info: String,
    @SerializedName("car") private val car: CarAnalyticsData?,
    @SerializedName("order") private val order: AnalyticsOrder?,
    @SerializedName("refuel") private val refuel: ProilLocationPayload?,
    @SerializedName("error") private val error: AnalyticsError? = null,
) : AnalyticsEvent(ScreenInfo(info))
