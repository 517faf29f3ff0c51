/*
 * Event carrying only the screen name under screen_info.
 */
package app.analytics2

class InfoEvent(
    info: String,
) : AnalyticsEvent(ScreenInfo(info)) {
}
