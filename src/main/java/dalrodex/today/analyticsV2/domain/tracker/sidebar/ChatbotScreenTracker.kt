/*
 * Reports the chatbot screen to analytics: getScreenFlow passes the screen name to the back-button
 * tracker, and trackScreenAppeared sends a named appearance event tagged with that same screen
 * name.
 */
package dalrodex.today.analyticsV2.domain.tracker.sidebar

import analytics.AnalyticsV2TrackerImpl
import app.analytics2.InfoEvent
import app.analytics2.NamedEvent
import dalrodex.today.analyticsV2.domain.event.BackButtonTracker

class ChatbotScreenTracker(
    private val tracker: AnalyticsV2TrackerImpl,
    private val backButtonTracker: BackButtonTracker
) {

    private val screenName = "chatbot_screen"
    private val eventName = "chatbot_screen_appeared"

    fun getScreenFlow() = backButtonTracker.track(screenName, null)

    fun trackScreenAppeared() {
        tracker.track(
            event = NamedEvent(eventName),
            screenInfo = InfoEvent(screenName)
        )
    }
}
