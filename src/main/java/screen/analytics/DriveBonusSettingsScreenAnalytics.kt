/*
 * Reports the settings-open, continue and appeared events for the drive-bonus settings screen.
 * Each is one tracker call with a NamedEvent and a FlowEvent, built from the fixed screen name and
 * the flow the caller passes. Nothing is stored between calls.
 */
package screen.analytics

import analytics.AnalyticsV2TrackerImpl
import app.analytics2.FlowEvent
import app.analytics2.NamedEvent
import app.analytics3.AnalyticsConstants
import dalrodex.today.analyticsV2.data.model.FlowScreenType

class DriveBonusSettingsScreenAnalytics(
    private val tracker: AnalyticsV2TrackerImpl
) {
    private val screenName: String = "drivebonus_settings_screen"
    private val appearedEvent: String = "drivebonus_settings_screen_appeared"

    /**
     * Sent under the cancelButton event name.
     */
    fun trackSettingsOpen(flow: FlowScreenType) {
        tracker.track(event = NamedEvent(AnalyticsConstants.cancelButton), screenInfo = FlowEvent(screenName, flow.value))
    }

    fun trackContinueClick(flow: FlowScreenType) {
        tracker.track(event = NamedEvent(AnalyticsConstants.continueButton), screenInfo = FlowEvent(screenName, flow.value))
    }

    fun trackAppeared(flow: FlowScreenType) {
        tracker.track(event = NamedEvent(appearedEvent), screenInfo = FlowEvent(screenName, flow.value))
    }
}
