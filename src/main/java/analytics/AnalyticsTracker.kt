package analytics

import app.analytics6.LogEventUseCase

/**
 * The partner loyalty sheet's events (`SyrovelLoyaltyViewModel`), logged through the app's event log.
 * No file gives their names: the plainest ones are used.
 */
class AnalyticsTracker(private val logEvent: LogEventUseCase) {

    fun trackAccept() {
        logEvent(NAME_ACCEPT, SCREEN_PATH, emptyMap())
    }

    fun trackLoginStart() {
        logEvent(NAME_LOGIN_START, SCREEN_PATH, emptyMap())
    }

    /** The address that the sign-in returns to goes under "url". */
    fun trackLoginHint(successRedirectUrl: String) {
        logEvent(NAME_LOGIN_HINT, SCREEN_PATH, mapOf(URL_PARAM to successRedirectUrl))
    }

    /** The trip details screen (`DrivingDetailsViewModel`): an event the screen names, e.g. a tapped link's. */
    fun track(eventName: String) {
        logEvent(eventName, DETAILS_SCREEN_PATH, emptyMap())
    }

    /** The trip's lost-benefit block was opened out of its collapsed state. */
    fun trackGarmeTorCollapsed() {
        logEvent(NAME_GARMETOR_EXPANDED, DETAILS_SCREEN_PATH, emptyMap())
    }

    /** The partner loyalty was accepted while a trip's details were shown: they are loaded again. */
    fun trackLoyaltyAccept() {
        logEvent(NAME_ACCEPT, DETAILS_SCREEN_PATH, emptyMap())
    }

    private companion object {
        const val SCREEN_PATH = "syrovel_loyalty_screen"
        const val DETAILS_SCREEN_PATH = "driving_details_screen"
        const val NAME_GARMETOR_EXPANDED = "tap_lost_benefit_expand"
        const val NAME_ACCEPT = "tap_syrovel_loyalty_accept"
        const val NAME_LOGIN_START = "syrovel_loyalty_login_start"
        const val NAME_LOGIN_HINT = "syrovel_loyalty_login_hint"
        const val URL_PARAM = "url"
    }
}
