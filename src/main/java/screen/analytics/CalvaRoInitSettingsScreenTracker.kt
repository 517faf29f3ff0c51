/*
 * Reports status, balance and "more" events for the first-time CalvaRo settings screen, tagging
 * each with the caller's flow value and the fixed screen name. Each method is a single tracker
 * call that keeps no state, so the methods can be called in any order.
 */
package screen.analytics

import analytics.AnalyticsV2TrackerImpl
import app.analytics2.FlowEvent
import app.analytics2.NamedEvent
import app.analytics2.CalvaRoEvent
import app.analytics3.AnalyticsConstants
import dalrodex.today.analyticsV2.data.model.FlowScreenType

/**
 * Sends analytics for the first-time CalvaRo settings screen. Its status and balance details go
 * in CalvaRoEvent.
 */
class CalvaRoInitSettingsScreenTracker(
    private val tracker: AnalyticsV2TrackerImpl
) {
    private val screenName: String = "calvaro_init_settings_screen"
    private val appearedEvent = "calvaro_init_settings_screen_appeared"
    private val moreTappedEvent = "more_tapped"

    /**
     * Sent under the closeButton name. A null status sets calvaRo to null instead of sending an
     * empty balance object. For example, status "active" gives CalvaRoBalance(status = "active"),
     * while null gives calvaRo = null.
     */
    fun trackStatusShown(flow: FlowScreenType, status: String?) {
        tracker.track(
            event = NamedEvent(AnalyticsConstants.closeButton),
            screenInfo = CalvaRoEvent(
                info = screenName,
                flowName = flow.value,
                calvaRo = status?.let { CalvaRoEvent.CalvaRoBalance(status = it) }
            )
        )
    }

    /**
     * The only event here that does not use CalvaRoEvent. It sends a plain FlowEvent with no
     * status or balance.
     */
    fun trackMoreTapped(flow: FlowScreenType) {
        tracker.track(
            event = NamedEvent(moreTappedEvent),
            screenInfo = FlowEvent(screenName, flow.value)
        )
    }

    /**
     * Carries the same payload as trackStatusShown but under the saveButton name, so only the
     * event name tells the two apart.
     */
    fun trackStatusChanged(flow: FlowScreenType, status: String?) {
        tracker.track(
            event = NamedEvent(AnalyticsConstants.saveButton),
            screenInfo = CalvaRoEvent(
                info = screenName,
                flowName = flow.value,
                calvaRo = status?.let {
                    // Only status is set here, so balance is left to the CalvaRoBalance default.
                    CalvaRoEvent.CalvaRoBalance(status = it)
                }
            )
        )
    }

    /**
     * Balance is always sent, even when it is 0. Status is left to the CalvaRoBalance default, the
     * reverse of the status-only events.
     */
    fun trackBalanceShown(flow: FlowScreenType, balance: Int) {
        tracker.track(
            event = NamedEvent(appearedEvent),
            screenInfo = CalvaRoEvent(
                info = screenName,
                flowName = flow.value,
                calvaRo = CalvaRoEvent.CalvaRoBalance(balance = balance)
            )
        )
    }
}
