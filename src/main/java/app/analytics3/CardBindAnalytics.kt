/*
 * Reports card-binding outcomes to AnalyticsV2TrackerImpl. Each call pairs a NamedEvent with a
 * CardBindEvent payload that carries the bind type, the caller's flow name and a screen name. Both
 * methods hard-code the bind type "manual".
 */
package app.analytics3

import analytics.AnalyticsV2TrackerImpl
import app.analytics2.AnalyticsEvent
import app.analytics2.NamedEvent
import app.analytics2.ScreenInfo
import com.google.gson.annotations.SerializedName
import dalrodex.today.analyticsV2.domain.event.BackButtonTracker

class CardBindAnalytics(
    private val tracker: AnalyticsV2TrackerImpl,
    private val backButtonTracker: BackButtonTracker
) {
    /**
     * Success events name this screen as their screen info, not a card-bind screen.
     */
    private val paymentMethodScreen = "payment_method_screen"
    private val cardBindSuccessEvent = "card_bind_success"
    private val cardBindDeclinedScreen = "card_bind_declined_screen"
    private val cardBindDeclinedScreenAppeared = "card_bind_declined_screen_appeared"



    /**
     * Example: cardBindDeclined("booking") tracks card_bind_declined_screen_appeared with
     * card_bind_type=manual, flow_name=booking and screen card_bind_declined_screen.
     */
    fun cardBindDeclined(flowName: String) {
        tracker.track(
            event = NamedEvent(eventName = cardBindDeclinedScreenAppeared),
            screenInfo = CardBindEvent(
                cardBindType = "manual",
                flowName = flowName,
                info = cardBindDeclinedScreen,
            )
        )
    }

    /**
     * Tracks card_bind_success with screen info payment_method_screen, so success and decline
     * report different screens.
     */
    fun cardBindSuccess(flowName: String) {
        tracker.track(
            event = NamedEvent(eventName = cardBindSuccessEvent),
            screenInfo = CardBindEvent(
                cardBindType = "manual",
                flowName = flowName,
                info = paymentMethodScreen
            )
        )
    }

    /**
     * The constructor fields are serialized under the names given in the SerializedName annotations, and info
     * becomes the ScreenInfo name.
     */
    class CardBindEvent(
        @SerializedName("card_bind_type")
        private val cardBindType: String?,
        @SerializedName("flow_name")
        private val flowName: String?,
        info: String
    ) : AnalyticsEvent(screenInfo = ScreenInfo(name = info))

    /**
     * Declares an empty companion, so CardBindAnalytics.Companion exists as a receiver but holds
     * no members.
     */
    companion object
}
