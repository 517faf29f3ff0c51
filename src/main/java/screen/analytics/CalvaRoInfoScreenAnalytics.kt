/*
 * Reports the appeared, continue and info-tap events for the CalvaRo info screen. Unlike the
 * trackers with a fixed flow, the caller passes a FlowScreenTypeForPayment on every call. Its
 * value goes into a FlowEvent next to the fixed screen name, so the same screen can be reported
 * under different payment flows.
 */
package screen.analytics

import analytics.AnalyticsV2TrackerImpl
import app.analytics2.FlowEvent
import app.analytics2.NamedEvent
import app.analytics3.AnalyticsConstants
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment

class CalvaRoInfoScreenAnalytics(
    private val tracker: AnalyticsV2TrackerImpl
) {
    private val screenName: String = "calvaro_info_screen"
    private val appearedEvent: String = "calvaro_info_screen_appeared"
    private val tappedEvent: String = "calvaro_info_tapped"

    fun trackContinueClick(flow: FlowScreenTypeForPayment) {
        tracker.track(event = NamedEvent(AnalyticsConstants.continueButton), screenInfo = FlowEvent(screenName, flow.value))
    }

    fun trackAppeared(flow: FlowScreenTypeForPayment) {
        tracker.track(event = NamedEvent(appearedEvent), screenInfo = FlowEvent(screenName, flow.value))
    }

    fun trackInfoTapped(flow: FlowScreenTypeForPayment) {
        tracker.track(event = NamedEvent(tappedEvent), screenInfo = FlowEvent(screenName, flow.value))
    }
}
