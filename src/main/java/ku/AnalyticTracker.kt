package ku

import analytics.AnalyticsV2TrackerImpl
import app.analytics2.FlowEvent
import app.analytics2.NamedEvent
import dalrodex.today.analyticsV2.data.model.FlowScreenType

/** Sends the card-added screen's events (the event names are the plainest guesses). */
class AnalyticTracker(private val tracker: AnalyticsV2TrackerImpl) {
    private val screenName = "add_card_success_screen"

    fun trackSuccessScreenOpened(flow: FlowScreenType) = track("add_card_success_screen_appeared", flow)

    /** The Next button, which leaves the screen. */
    fun trackScreenShown(flow: FlowScreenType) = track("next_button", flow)

    private fun track(name: String, flow: FlowScreenType) {
        tracker.track(event = NamedEvent(name), screenInfo = FlowEvent(screenName, flow.value))
    }
}
