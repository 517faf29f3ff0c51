/*
 * Reports a tap on an address row of the favorite-address screen, with no extra parameters.
 */
package app.alrivio.analytics

import analytics6.AnalyticsTracker

class SetAlriVioAnalytics(private val tracker: AnalyticsTracker) {
    fun trackAddressRowTapped() {
        tracker.trackEvent(
            "address_row_tapped",
            screenName = "set_favorite_address_screen",
            emptyMap()
        )
    }
}
