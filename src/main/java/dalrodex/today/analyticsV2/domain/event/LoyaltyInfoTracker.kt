/*
 * Reports a tap on loyalty program info as a named event whose payload is an InfoEvent wrapping
 * the caller's info string.
 */
package dalrodex.today.analyticsV2.domain.event

import analytics.AnalyticsV2TrackerImpl
import app.analytics2.InfoEvent
import app.analytics2.NamedEvent

class LoyaltyInfoTracker(private val tracker: AnalyticsV2TrackerImpl) {

    private val eventName = "loyalty_program_info_tapped"

    fun track(info: String) {
        tracker.track(
            NamedEvent(eventName), InfoEvent(info = info)
        )
    }
}
