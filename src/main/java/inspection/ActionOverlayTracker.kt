/*
 * Reports the action overlay being shown or hidden as named analytics events, both attributed to
 * one fixed booked-car-card screen object passed with every track call.
 */
package inspection

import analytics.AnalyticsV2TrackerImpl
import app.analytics2.AnalyticsEvent
import app.analytics2.NamedEvent
import app.analytics2.ScreenInfo

class ActionOverlayTracker(private val tracker: AnalyticsV2TrackerImpl) {
    fun showActionOverlay() {
        tracker.track(NamedEvent("show_action_overlay"), BookedCarCardScreen)
    }

    fun hideActionOverlay() {
        tracker.track(NamedEvent("hide_action_overlay"), BookedCarCardScreen)
    }

    private object BookedCarCardScreen :
        AnalyticsEvent(screenInfo = ScreenInfo(name = "booked_car_card_screen"))
}
