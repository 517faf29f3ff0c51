/*
 * Reports three events for the docs check timer screen through LogEventUseCase, and all of them
 * use the same screen name. The promocode tap and the screen appearance carry the registration
 * flow name, while the ellipsis tap sends no parameters.
 */
package app.analytics3

import app.analytics6.LogEventUseCase
import dalrodex.today.analyticsV2.data.model.FlowScreenType

class DocsCheckTimerAnalytics(
    private val logEvent: LogEventUseCase
) {

    /**
     * Sends params as null, so unlike the other two events in this class, this event carries no
     * flow_name.
     */
    fun onEllipsisButtonTapped() {
        logEvent.logEvent(
            eventName = "ellipsis_button",
            screenName = "docs_check_timer_screen",
            params = null,
        )
    }

    fun onEnterPromocodeButtonTapped() = logEvent.logEvent(
        eventName = "enter_promocode_button",
        screenName = "docs_check_timer_screen",
        params = mapOf("flow_name" to FlowScreenType.REGISTRATION.value),
    )

    /**
     * The event store adds the screen name under "screen_info".
     */
    fun onDocsCheckTimerAppeared() {
        logEvent.logEvent(
            eventName = "docs_check_timer_screen_appeared",
            screenName = "docs_check_timer_screen",
            params = mapOf(
                "flow_name" to FlowScreenType.REGISTRATION.value,
            ),
        )
    }
}
