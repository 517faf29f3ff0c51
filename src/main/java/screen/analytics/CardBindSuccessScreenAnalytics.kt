/*
 * Reports the appeared and continue events for the card-bind success screen. Each is a FlowEvent
 * with the fixed screen name and the caller's flow value. The two calls differ only in event name
 * and in the extra tracker flag.
 */
package screen.analytics

import analytics.AnalyticsV2TrackerImpl
import app.analytics2.FlowEvent
import app.analytics2.NamedEvent
import app.analytics3.AnalyticsConstants
import dalrodex.today.analyticsV2.data.model.FlowScreenType

class CardBindSuccessScreenAnalytics(
    private val tracker: AnalyticsV2TrackerImpl
) {
    /**
     * Both events use this name, so both report under the same screen.
     */
    private val screenName: String = "card_bind_success_screen"
    private val appearedEvent = "card_bind_success_screen_appeared"

    fun trackAppeared(flow: FlowScreenType) {
        // Only the appeared event sets isNeedToSendToMyTracker = true; the continue click leaves the tracker
        // default.
        tracker.track(event = NamedEvent(appearedEvent), screenInfo = FlowEvent(screenName, flow.value), isNeedToSendToMyTracker = true)
    }

    fun trackContinueClick(flow: FlowScreenType) {
        tracker.track(event = NamedEvent(AnalyticsConstants.continueButton), screenInfo = FlowEvent(screenName, flow.value))
    }
}
