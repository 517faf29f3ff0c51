/*
 * Reports the appeared and retry events for the card-bind declined screen. Each is a FlowEvent
 * with the fixed screen name and the caller's flow value. The two calls differ only in event name
 * and keep no state.
 */
package screen.analytics

import analytics.AnalyticsV2TrackerImpl
import app.analytics2.FlowEvent
import app.analytics2.NamedEvent
import dalrodex.today.analyticsV2.data.model.FlowScreenType

class FlowPresenter(
    private val tracker: AnalyticsV2TrackerImpl
) {
    private val screenName: String = "card_bind_declined_screen"
    private val appearedEvent: String = "card_bind_declined_screen_appeared"
    private val retryEvent: String = "retry_button"

    fun trackAppeared(flow: FlowScreenType) {
        tracker.track(event = NamedEvent(appearedEvent), screenInfo = FlowEvent(screenName, flow.value))
    }

    fun trackRetryClick(flow: FlowScreenType) {
        tracker.track(event = NamedEvent(retryEvent), screenInfo = FlowEvent(screenName, flow.value))
    }
}
