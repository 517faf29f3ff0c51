package app.analytics3

import app.analytics6.LogEventUseCase
import dalrodex.today.analyticsV2.data.model.FlowScreenType

class AccessDeniedAnalytics(
    private val logEvent: LogEventUseCase
) {
    fun onAccessDeniedShown() {

        // The event store adds the screen name under "screen_info".
        logEvent.logEvent(
            eventName = "access_denied_screen_appeared",
            screenName = "access_denied_screen",
            params = mapOf(
                "flow_name" to FlowScreenType.REGISTRATION.value
            ),
        )
    }

    /**
     * This event carries a reject reason instead of a flow name.
     */
    fun onAccessDeniedDrivingExpShown() {
        logEvent.logEvent(
            eventName = "access_denied_driving_exp_screen_appeared",
            screenName = "access_denied_driving_exp_screen",
            params = mapOf(
                "reject_reason" to "driving_experience"
            ),
        )
    }
}
