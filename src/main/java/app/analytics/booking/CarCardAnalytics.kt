/*
 * Sends car-card screen analytics. Each public method passes a fixed event name, the
 * "car_card_screen" screen name and a parameter map from buildCarParams to the injected
 * LogEventUseCase, and returns whatever execute returns.
 */
package app.analytics.booking

import app.analytics6.LogEventUseCase

class CarCardAnalytics(
    private val logEvent: LogEventUseCase
) {

    fun logCardAppeared(carId: String) =
        logEvent.execute("car_card_screen_appeared", "car_card_screen", buildCarParams(carId))

    fun logCardFullShown(carId: String) =
        logEvent.execute("car_card_full_shown", "car_card_screen", buildCarParams(carId))

    fun logCloseCarCard(carId: String) =
        logEvent.execute("close_car_card", "car_card_screen", buildCarParams(carId))

    fun logFindCarPhotoTapped(carId: String) =
        logEvent.execute("find_car_photo_tapped", "car_card_screen", buildCarParams(carId))

    fun logInsuranceTapped(carId: String) =
        logEvent.execute("insurance_tapped", "car_card_screen", buildCarParams(carId))

    fun logRouteToCarTapped(carId: String) =
        logEvent.execute("route_to_car_tapped", "car_card_screen", buildCarParams(carId))

    /**
     * This is the only car-card event that passes a tariff, so only its payload carries
     * "tariff_type".
     */
    fun logTariffButton(carId: String, tariffType: String) =
        logEvent.execute(
            "tariff_button",
            "car_card_screen",
            buildCarParams(carId, tariffType)
        )

    /**
     * Builds the shared payload: the "booking_v2" flow name and a nested car map. "tariff_type" is
     * added only when it is non-null, so for carId "42" with no tariff the map is
     * {flow_name=booking_v2, car={car_id=42}}.
     */
    private fun buildCarParams(carId: String, tariffType: String? = null): Map<String, Any?> =
        buildMap {
            put("flow_name", "booking_v2")
            put("car", mapOf("car_id" to carId))
            tariffType?.let { put("tariff_type", it) }
        }
}
