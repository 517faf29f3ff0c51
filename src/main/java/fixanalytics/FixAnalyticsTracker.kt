/*
 * Sends the fix-tariff address search's analytics events through the injected LogEventUseCase.
 * Each event goes out as an event name, the one shared screen name and a parameter map, which is
 * null when the event carries no parameters. Callers pick the method that matches the moment on
 * screen. The class keeps no state of its own.
 */
package fixanalytics

import app.analytics6.LogEventUseCase
import app.car.booking.Car

/** Events of the fix-tariff address search; all under one screen name. */
class FixAnalyticsTracker(private val logger: LogEventUseCase) {

    fun trackScreenShown() = logger("fix_address_shown", SCREEN_NAME, null)

    fun trackSearch(carId: String?) = logger("fix_address_search", SCREEN_NAME, mapOf("car_id" to carId))

    fun trackHistoryShown(bannerAllowed: Boolean) =
        logger("fix_address_history_shown", SCREEN_NAME, mapOf("banner" to bannerAllowed))

    /**
     * promoted goes into the map as given, so null stays null; queryLength is whatever length the
     * caller passes.
     */
    fun trackAddressSelected(queryLength: Int, promoted: Boolean?) =
        logger("fix_address_selected", SCREEN_NAME, mapOf("query_length" to queryLength, "promoted" to promoted))

    fun trackAddressChosen(carId: String?) = logger("fix_address_chosen", SCREEN_NAME, mapOf("car_id" to carId))

    fun trackAddressPicked(carId: String?) = logger("fix_address_picked", SCREEN_NAME, mapOf("car_id" to carId))

    fun trackSearchFinished() = logger("fix_address_search_finished", SCREEN_NAME, null)

    fun trackCarChanged(carId: String?) = logger("fix_address_car_changed", SCREEN_NAME, mapOf("car_id" to carId))

    /**
     * The car id is read from car.info; the badge, deeplink and tariff texts are passed as given,
     * nulls included.
     */
    fun trackCarCard(car: Car, badgeTitleLong: String?, badgeDeeplink: String?, carInfoTitle: String?) = logger(
        "fix_card_book", SCREEN_NAME,
        mapOf("car_id" to car.info.carId, "badge" to badgeTitleLong, "badge_deeplink" to badgeDeeplink, "tariff" to carInfoTitle)
    )

    fun trackTariffState() = logger("fix_card_address_change", SCREEN_NAME, null)

    /**
     * Private, so every event in this class shares this one screen name.
     */
    private companion object {
        const val SCREEN_NAME = "fix_address"
    }
}
