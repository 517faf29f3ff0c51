/*
 * Sends the location access sheet's two analytics events through AnalyticsTracker, both under the
 * login screen name and with the same flow_name parameter.
 */
package dalrodex.today.feature.locationaccess

import analytics6.AnalyticsTracker
import javax.inject.Inject

class LocationAccessTracker @Inject constructor(
    private val tracker: AnalyticsTracker,
) {
    /**
     * Built once for each tracker and shared by both events.
     */
    private val eventParams = mapOf("flow_name" to "authorization")

    fun trackPopupShown() {
        tracker.trackEvent(EVENT_POPUP_SHOWN, LOGIN_SCREEN, eventParams)
    }

    fun trackAllowTapped() {
        tracker.trackEvent(EVENT_ALLOW_TAPPED, LOGIN_SCREEN, eventParams)
    }

    private companion object {
        private const val LOGIN_SCREEN = "login_screen"
        private const val EVENT_POPUP_SHOWN = "geo_request_popup_shown"
        private const val EVENT_ALLOW_TAPPED = "geo_allow_tapped"
    }
}
