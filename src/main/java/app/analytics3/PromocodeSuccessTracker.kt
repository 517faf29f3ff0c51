/*
 * Reports the promocode success screen through AnalyticsV2TrackerImpl by pairing a NamedEvent with
 * an EnterPromocodeEvent. That payload nests the entered code under promocode.code next to the
 * screen info. submitPromocode is the only method, and it reuses the two fixed strings held as
 * fields.
 */
package app.analytics3

import analytics.AnalyticsV2TrackerImpl
import app.analytics2.AnalyticsEvent
import app.analytics2.NamedEvent
import app.analytics2.ScreenInfo
import com.google.gson.annotations.SerializedName

class PromocodeSuccessTracker(
    private val tracker: AnalyticsV2TrackerImpl,
) {
    private val screenName = "enter_promocode_success_screen"
    private val enterPromocodeSuccessScreenAppeared = "enter_promocode_success_screen_appeared"

    fun submitPromocode(promocode: String) {
        tracker.track(
            NamedEvent(enterPromocodeSuccessScreenAppeared),
            EnterPromocodeEvent(
                promocode = PromocodeBody(promocode),
                screenName = screenName,
            ),
            true
        )
    }

    /**
     * Field names sent with the event come from the SerializedName annotations, so renaming a property leaves
     * the payload keys unchanged.
     */
    class EnterPromocodeEvent(
        @SerializedName("promocode")
        private val promocode: PromocodeBody?,
        screenName: String
    ) : AnalyticsEvent(ScreenInfo(screenName))

    /**
     * When submitPromocode builds this body, it sets only code and leaves error at its null
     * default.
     */
    class PromocodeBody(
        @SerializedName("code")
        private val code: String? = null,
        @SerializedName("error")
        private val error: String? = null,
    )
}
