package app.analytics2

import yg.c_2

/**
 * Flow name is required, unlike the nullable one in other events.
 */
class FlowEvent(
    info: String,
    @c_2("flow_name") private val flowName: String
) : AnalyticsEvent(ScreenInfo(info)) {
}
