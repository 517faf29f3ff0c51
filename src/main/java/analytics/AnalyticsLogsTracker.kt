/*
 * Each method logs one plate-search event under the same screen name. Where there is a plate it is
 * passed as a parameter, and a successful search also passes the brand of the car that was found.
 */
package analytics

import analyticsdata.CarInfo
import app.analytics6.LogEventUseCase

/** Events of the car search by plate number; all under one screen name. */
class AnalyticsLogsTracker(private val logger: LogEventUseCase) {

    fun trackScreenShown() = logger("search_car_plate_shown", SCREEN_NAME, null)

    fun track(plate: String) = logger("search_car_plate_tapped", SCREEN_NAME, mapOf("plate" to plate))

    fun trackSearchSuccess(plate: String, car: CarInfo) =
        logger("search_car_plate_found", SCREEN_NAME, mapOf("plate" to plate, "brand" to car.brand))

    fun trackSearchFailure(plate: String) = logger("search_car_plate_failed", SCREEN_NAME, mapOf("plate" to plate))

    private companion object {
        const val SCREEN_NAME = "search_car_plate"
    }
}
