/*
 * Sends analytics events for the loyalty program screen. Simple events go through trackEvent with
 * a name, the screen name and a payload map. The others go through track with a NamedEvent and a
 * private LoyaltyEvent, whose optional fields carry the switch position or the selected item.
 * Screen-shown tracking goes through an info tracker that is built lazily and shares the same
 * underlying tracker.
 */
package dalrodex.today.analyticsV2.domain.tracker.sidebar

import analytics.AnalyticsV2TrackerImpl
import com.google.gson.annotations.SerializedName
import app.analytics3.AnalyticsConstants
import app.analytics2.AnalyticsEvent
import app.analytics2.NamedEvent
import app.analytics2.ScreenInfo
import app.analytics2.SwitcherPosition
import dalrodex.today.analyticsV2.domain.event.LoyaltyInfoTracker

class LoyaltyProgramTracker(
    private val tracker: AnalyticsV2TrackerImpl,
) {
    fun trackBannerTapped(bannerId: String) {
        tracker.trackEvent(
            eventName = "banner_tapped",
            screenName = "loyalty_program_screen",
            payload = mapOf("banner_id" to bannerId)
        )
    }

    fun trackLevelInfoSelected(selectedItem: String?) {
        tracker.track(
            event = NamedEvent("level_info_selected"),
            screenInfo = LoyaltyEvent("loyalty_program_screen", selectedItem = selectedItem)
        )
    }

    fun trackBannerButtonTapped(buttonText: String) {
        tracker.trackEvent(
            eventName = "loyalty_program_banner_tapped",
            screenName = "loyalty_program_screen",
            payload = mapOf("text" to buttonText)
        )
    }

    fun trackScreenShown() {
        // The first call creates loyaltyTracker through its lazy delegate.
        loyaltyTracker.track("loyalty_program_screen")
    }

    fun trackScreenAppeared() {
        tracker.track(
            event = NamedEvent("loyalty_program_screen_appeared"),
            screenInfo = LoyaltyEvent("loyalty_program_screen")
        )
    }

    fun trackDynamicEvent() {
        tracker.track(
            event = NamedEvent(AnalyticsConstants.notAvailableDrivebonusButton),
            screenInfo = LoyaltyEvent("loyalty_program_screen")
        )
    }

    /**
     * The toggle state is sent as an integer rather than a Boolean, so checked=true gives
     * turn_on=1.
     */
    fun trackCalvaRoToggle(checked: Boolean) {
        tracker.trackEvent(
            eventName = "calvaro_toggle",
            screenName = "loyalty_program_screen",
            payload = mapOf("turn_on" to if (checked) 1 else 0)
        )
    }

    /**
     * The switch state becomes SwitcherPosition.ON or OFF and travels in the screen info, not in a
     * payload map.
     */
    fun trackSpendDriveBonusSwitch(isChecked: Boolean) {
        tracker.track(
            event = NamedEvent("spend_drivebonus_switcher"),
            screenInfo = LoyaltyEvent(
                "loyalty_program_screen",
                switcherPosition = if (isChecked) SwitcherPosition.ON else SwitcherPosition.OFF
            )
        )
    }

    private val loyaltyTracker by lazy { LoyaltyInfoTracker(tracker) }

    /**
     * Screen info with optional extras whose Gson keys are switcher_position and selected_item.
     * Both default to null, so plain screen events pass only the screen name.
     */
    private class LoyaltyEvent(
        info: String,
        @SerializedName("switcher_position")
        private val switcherPosition: SwitcherPosition? = null,
        @SerializedName("selected_item")
        private val selectedItem: String? = null,
    ) : AnalyticsEvent(ScreenInfo(info))
}
