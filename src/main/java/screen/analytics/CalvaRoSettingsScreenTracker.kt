/*
 * Reports events for the CalvaRo settings screen through the shared tracker, with the caller's
 * flow value and the fixed screen name on each one. Status and balance events wrap their data in
 * CalvaRoEvent.CalvaRoBalance. Plain taps use FlowEvent, and the switcher toggle uses
 * SwitcherEvent. No state is kept between calls.
 */
package screen.analytics

import analytics.AnalyticsV2TrackerImpl
import app.analytics2.FlowEvent
import app.analytics2.NamedEvent
import app.analytics2.CalvaRoEvent
import app.analytics2.SwitcherEvent
import app.analytics2.SwitcherPosition
import app.analytics3.AnalyticsConstants
import dalrodex.today.analyticsV2.data.model.FlowScreenType

/**
 * Sends analytics for the CalvaRo settings screen. Same event layout as the init screen, plus a
 * switcher event.
 */
class CalvaRoSettingsScreenTracker(
    private val tracker: AnalyticsV2TrackerImpl
) {
    private val screenName: String = "calvaro_settings_screen"
    private val appearedEvent: String = "calvaro_settings_screen_appeared"
    private val switcherEvent: String = "calvaro_switcher"

    /**
     * A null status sends calvaRo = null, so the event carries no balance object at all.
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
     * Sent under the okButton name, with no status, balance or switcher data.
     */
    fun trackSwitcherOpen(flow: FlowScreenType) {
        tracker.track(
            event = NamedEvent(AnalyticsConstants.okButton),
            screenInfo = FlowEvent(screenName, flow.value)
        )
    }

    /**
     * Carries the same payload as trackStatusShown. Only the saveButton event name separates a
     * change from a display.
     */
    fun trackStatusChanged(flow: FlowScreenType, status: String?) {
        tracker.track(
            event = NamedEvent(AnalyticsConstants.saveButton),
            screenInfo = CalvaRoEvent(
                info = screenName,
                flowName = flow.value,
                calvaRo = status?.let { CalvaRoEvent.CalvaRoBalance(status = it) }
            )
        )
    }

    /**
     * Only balance is set here, so status falls back to the CalvaRoBalance default.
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

    /**
     * The Boolean maps to a SwitcherPosition: true sends ON and false sends OFF.
     */
    fun trackSwitcherToggled(flow: FlowScreenType, isChecked: Boolean) {
        tracker.track(
            event = NamedEvent(switcherEvent),
            screenInfo = SwitcherEvent(
                info = screenName,
                flowName = flow.value,
                switcherPosition = if (isChecked) SwitcherPosition.ON else SwitcherPosition.OFF
            )
        )
    }
}
