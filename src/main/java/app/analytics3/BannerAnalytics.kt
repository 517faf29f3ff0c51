/*
 * Maps banner impressions, taps and close-button presses to named analytics events sent through
 * the injected LogEventUseCase. Each method passes a fixed event and screen name plus a one-entry
 * params map keyed by banner_id; the plain banner events report the loyalty program screen and the
 * bottom banner events report the map screen.
 */
package app.analytics3

import app.analytics6.LogEventUseCase

class BannerAnalytics(
    private val logEvent: LogEventUseCase
) {
    fun trackBannerShown(bannerId: String) = logEvent(
        eventName = "banner_shown",
        screenName = "loyalty_program_screen",
        params = mapOf("banner_id" to bannerId),
    )

    fun trackBannerTapped(bannerId: String) = logEvent(
        eventName = "banner_tapped",
        screenName = "loyalty_program_screen",
        params = mapOf("banner_id" to bannerId),
    )

    fun trackBannerBottomTapped(bannerId: String) = logEvent(
        eventName = "banner_bottom_tapped",
        screenName = "map_screen",
        params = mapOf("banner_id" to bannerId),
    )

    fun trackBannerBottomShown(bannerId: String) = logEvent(
        eventName = "banner_bottom_shown",
        screenName = "map_screen",
        params = mapOf("banner_id" to bannerId),
    )

    fun trackBannerBottomCloseButton(bannerId: String) = logEvent(
        eventName = "banner_bottom_close_button",
        screenName = "map_screen",
        params = mapOf("banner_id" to bannerId),
    )
}
