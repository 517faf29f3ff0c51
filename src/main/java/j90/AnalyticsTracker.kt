package j90

import app.analytics6.LogEventUseCase
import discounts.DiscountTab
import kotlinx.coroutines.Job
import promo.code.PromoCodeUiModel

/**
 * Sends the discounts screen's events, each under the name of what it reports (the event names are
 * the plainest guesses). `refreshAll`, `fetchDiscounts` and `fetchAdCampaign` are the input button,
 * the referral block and the back button, as `DiscountsFragment` calls them.
 */
class AnalyticsTracker(private val analytics: LogEventUseCase) {
    private val screenName = "discounts_screen"

    fun trackDiscountsViewed(promoCodes: List<PromoCodeUiModel>?, tab: DiscountTab): Job =
        track(
            if (tab == DiscountTab.PROMOTIONS) "promotions_screen_appeared" else "promocodes_screen_appeared",
            mapOf("promocodes" to promoCodes.orEmpty().map { it.code }),
        )

    fun trackSwitchCheckedChange(code: String?, checked: Boolean): Job =
        track("promocode_switch", mapOf("promocode" to mapOf("code" to code, "checked" to checked)))

    fun trackBannerClick(id: String): Job = track("banner_click", mapOf("banner_id" to id))

    fun trackBannerDismiss(id: String): Job = track("banner_shown", mapOf("banner_id" to id))

    /** The "enter a promo code" button. */
    fun refreshAll(): Job = track("input_promocode_button")

    /** The referral (invite a friend) block. */
    fun fetchDiscounts(): Job = track("referral_button")

    /** The back button. */
    fun fetchAdCampaign(): Job = track("back_button")

    private fun track(name: String, params: Map<String, Any?>? = null): Job =
        analytics.execute(eventName = name, screenName = screenName, params = params)
}
