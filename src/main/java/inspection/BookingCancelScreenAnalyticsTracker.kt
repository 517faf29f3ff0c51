/*
 * Logs booking-cancel screen analytics enriched with data about the last ordered car. Construction
 * starts a background load of that car into shared fields. Each tracking call launches a coroutine
 * on the application scope that first reloads the car if either mapped field is still null, so an
 * event fired before the first load finishes still tries to carry car data.
 */
package inspection

import app.analytics2.AnalyticsOrder
import app.analytics2.CarAnalyticsData
import app.analytics6.LogEventUseCase
import app.booking.mapper.CarUiMapper
import app.orders.domain.GetLastOrderCarUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import dalrodex.today.data.lastorder.model.LastOrderCarEntity

class BookingCancelScreenAnalyticsTracker
constructor(
    private val logEvent: LogEventUseCase,
    private val applicationScope: CoroutineScope,
    private val mapper: CarUiMapper,
    private val getLastOrderCarUseCase: GetLastOrderCarUseCase,
) {

    private var lastOrderCar: LastOrderCarEntity? = null
    private var carInfo: CarAnalyticsData? = null
    private var carDetails: AnalyticsOrder? = null

    init {
        applicationScope.launch { getCarOrder() }
    }

    // Splits the mapped pair into car info and order details; a null mapping leaves both fields
    // null.
    private suspend fun getCarOrder() {
        lastOrderCar = getLastOrderCarUseCase.load()
        val carWithOrder = mapper.toCarWithOrder(lastOrderCar)
        carInfo = carWithOrder?.first
        carDetails = carWithOrder?.second
    }

    private fun trackBookingCancelEvent(eventName: String) = applicationScope.launch {
        // carDetails is never logged here; it only decides whether a reload is needed.
        if (carInfo == null || carDetails == null) {
            getCarOrder()
        }
        // If the reload still yields no car, car_id is sent as null.
        logEvent.execute(
            eventName = eventName,
            screenName = "booking_cancel_screen",
            params = mapOf("car" to mapOf("car_id" to carInfo?.carId)),
        )
    }

    fun trackBookingCancelButton() {
        applicationScope.launch {
            if (carInfo == null || carDetails == null) {
                getCarOrder()
            }
            logEvent.execute(
                eventName = "booking_cancel_button",
                screenName = "booking_cancel_screen",
                params =
                    mapOf(
                        "car" to
                            buildMap {
                                // Unlike the shared helper, this event adds distance, fuel,
                                // coordinates and walk time alongside the car id.
                                put("car_id", carInfo?.carId)
                                put("distance", carInfo?.distance)
                                put("fuel", carInfo?.fuel)
                                put("lat", carInfo?.lat)
                                put("lon", carInfo?.lon)
                                put("walktime", carInfo?.walktime)
                            },
                    ),
            )
        }
    }

    fun getCancelButtonEvent() = trackBookingCancelEvent("cancel_button")

    fun getScreenAppearedEvent() = trackBookingCancelEvent("booking_cancel_screen_appeared")

    companion object
}
