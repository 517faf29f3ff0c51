package app.analytics3

import app.analytics6.LogEventUseCase
import dalrodex.today.analyticsV2.data.model.FlowScreenType

class DocsCheckTimerAnalytics(
    private val logEvent: LogEventUseCase
) {

    /**
     * No params are sent, but withProto is still set so the proto form is also logged.
     */
    fun onEllipsisButtonTapped() {
        logEvent.logEvent(
            eventName = "ellipsis_button",
            screenName = "docs_check_timer_screen",
            params = null,
            withProto = true
        )
    }

    fun onEnterPromocodeButtonTapped() = logEvent.logEvent(
        eventName = "enter_promocode_button",
        screenName = "docs_check_timer_screen",
        params = mapOf("flow_name" to FlowScreenType.REGISTRATION.value),
        withProto = true,
    )

    /**
     * The flow name goes in both params and protoParams; only the proto form also names the screen
     * under "screen_info".
     */
    fun onDocsCheckTimerAppeared() {
        logEvent.logEvent(
            eventName = "docs_check_timer_screen_appeared",
            screenName = "docs_check_timer_screen",
            params = mapOf(
                "flow_name" to FlowScreenType.REGISTRATION.value,
            ),
            protoParams = mapOf(
                "flow_name" to FlowScreenType.REGISTRATION.value,
                "screen_info" to mapOf("name" to "docs_check_timer_screen"),
            )
        )
    }
}
