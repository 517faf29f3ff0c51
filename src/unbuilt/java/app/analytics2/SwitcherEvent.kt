package app.analytics2

import yg.c_2

/**
 * Position may be null when the switcher state is unknown.
 */
class SwitcherEvent(
    info: String,
    @c_2("flow_name") private val flowName: String?,
    @c_2("switcher_position") private val switcherPosition: SwitcherPosition?,
) : AnalyticsEvent(ScreenInfo(info)) {
}
