package app.analytics2

import app.car.CarInfo
import yg.c_2

/**
 * Search input, found car and request result are separate optional parts, so each stage can be
 * reported.
 */
class CarSearchEvent(
    info: String,
    @c_2("search_car") private val searchCar: CarNumber? = null,
    @c_2("car") private val car: CarInfo? = null,
    @c_2("request_result") private val requestResult: CarRequest? = null,
) : AnalyticsEvent(ScreenInfo(info)) {

    class CarRequest(
        @c_2("car_id") private val carId: String?
    )

    class CarNumber(
        @c_2("number") private val number: String
    )
}
