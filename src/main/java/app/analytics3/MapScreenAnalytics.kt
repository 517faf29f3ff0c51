/*
 * Turns taps on the map and booked car screens into LogEventUseCase calls, with each method fixing
 * its own event name, screen name and parameters inline and no state shared between calls. Some
 * methods send null params and others an empty map, and that choice is fixed per method rather
 * than by the caller.
 */
package app.analytics3

import app.analytics6.LogEventUseCase

class MapScreenAnalytics(
    private val logEvent: LogEventUseCase,
) {
    fun onCalvaRoTapped() = logEvent.logEvent(
        eventName = "sber_thanks_upper_right_tapped",
        screenName = "map_screen",
        params = emptyMap()
    )

    /**
     * The screen name follows the booking state: true reports booked_car_card_screen and false
     * reports map_screen, while the event name stays the same.
     */
    fun onFilterMenuTapped(isCarBooked: Boolean) = logEvent.logEvent(
        eventName = "filter_menu_tapped",
        screenName = if (isCarBooked) "booked_car_card_screen" else "map_screen",
        params = null
    )

    /**
     * A null count falls back to an empty map, so remainingRides = 3 sends {"trips_left": 3} and
     * null sends {}.
     */
    fun onCyvirioBannerTapped(remainingRides: Int?) = logEvent.logEvent(
        eventName = "cyvirio_top_banner_tapped",
        screenName = "main_screen",
        params = remainingRides
            ?.let { mapOf("trips_left" to it) }
            ?: emptyMap()
    )

    fun onRadarInProgressMenuTapped() = logEvent.logEvent(
        eventName = "radar_in_progress_menu_tapped",
        screenName = "map_screen",
        params = mapOf("flow_name" to "radar")
    )

    fun onRadarMenuTapped() = logEvent.logEvent(
        eventName = "radar_menu_tapped",
        screenName = "map_screen",
        params = mapOf("flow_name" to "radar")
    )

    fun onSearchCarMenuTapped() = logEvent.logEvent(
        eventName = "search_car_menu_tapped",
        screenName = "map_screen",
        params = null
    )

    fun onShowMyLocationTapped(isCarBooked: Boolean) = logEvent.logEvent(
        eventName = "show_my_location_button",
        screenName = if (isCarBooked) "booked_car_card_screen" else "map_screen",
        params = null
    )

    fun onSidebarMenuTapped() = logEvent.logEvent(
        eventName = "sidebar_menu_tapped",
        screenName = "booked_car_card_screen",
        params = emptyMap()
    )
}
