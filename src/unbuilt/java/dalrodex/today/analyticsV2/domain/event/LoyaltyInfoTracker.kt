package dalrodex.today.analyticsV2.domain.event

import analytics6.AnalyticsTracker
import app.analytics2.InfoEvent
import app.analytics2.NamedEvent

class LoyaltyInfoTracker(private val tracker: AnalyticsTracker) {

    /**
     * Every call sends this fixed name, varying only the info string.
     */
    private val eventName = "loyalty_program_info_tapped"

    fun track(info: String) {
        tracker.track(
            NamedEvent(name = eventName), InfoEvent(info = info)
        )
    }
}
