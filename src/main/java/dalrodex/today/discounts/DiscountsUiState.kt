/*
 * Holds one immutable snapshot of the discounts screen: the selected tab, separate load states for
 * promo codes and promotions, a screen-wide error, an optional story and a new-badge flag.
 */
package dalrodex.today.discounts

import app.config2.AppConfig2
import discounts.DiscountTab
import promo.code.PromoCodeUiModel
import app.story.Story
import app.banner.BannerUiModel

data class DiscountsUiState(
    val tab: DiscountTab,
    val promoCodes: PromoCodesState,
    val promotions: PromotionsState,
    val error: Exception?,
    val story: Story?,
    val newBadge: Boolean,
) {
    /**
     * Four exclusive promo-code states, so a when expression over them must cover Empty, Loading,
     * Loaded and Error.
     */
    sealed class PromoCodesState {
        data object Empty : PromoCodesState()
        data object Loading : PromoCodesState()

        data class Loaded(val promoCodes: List<PromoCodeUiModel>) : PromoCodesState()

        data class Error(
            val exception: Exception,
        ) : PromoCodesState()
    }

    /**
     * Promotions have no Empty case, unlike promo codes.
     */
    sealed class PromotionsState {
        data class Error(
            val exception: Exception,
        ) : PromotionsState()

        data object Loading : PromotionsState()

        data class Loaded(
            val banners: List<BannerUiModel>,
            val primeBanner: AppConfig2.Features.PrimeBanner?,
            val referralProgramBanner: AppConfig2.Features.ReferralProgramBanner?,
            val adCampaign: AdCampaign?,
            val syrovelLoyaltyEnabled: Boolean,
        ) : PromotionsState() {
            /**
             * Pairs the campaign banner config with its own loading flag, separate from the outer
             * Loading state.
             */
            data class AdCampaign(
                val banner: AppConfig2.Features.AdCampaignBanner,
                val loading: Boolean,
            )
        }
    }
}
