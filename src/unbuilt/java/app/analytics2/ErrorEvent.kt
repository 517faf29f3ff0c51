package app.analytics2

import yg.c_2

/**
 * Error is a free-form string here, unlike the structured AnalyticsError.
 */
class ErrorEvent(
    info: String,
    @c_2("error") private val error: String?,
) : AnalyticsEvent(ScreenInfo(info)) {
}
