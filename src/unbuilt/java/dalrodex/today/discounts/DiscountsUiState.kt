package dalrodex.today.discounts

import app.config2.AppConfig2
import promo.DiscountTab
import promo.PromoCodeItem
import app.story.Story2
import app.banner.BannerUiModel

/**
 * Promo codes and promotions each carry their own loading, content and error state, so one can
 * fail while the other shows.
 */
data class DiscountsUiState(
    val selectedTab: DiscountTab,
    val promoCodesState: UiState,
    val promotionState: PromotionState,
    val exception: Exception?,
    val story: Story2?,
    val newBadge: Boolean,
) {
    sealed class UiState {
        data object Empty : UiState()
        data object Loading : UiState()

        data class Content(val promoCodes: List<PromoCodeItem>) : UiState()

        data class Error(
            val exception: Exception,
        ) : UiState()
    }

    sealed class PromotionState {
        data class Error(
            val exception: Exception,
        ) : PromotionState()

        data object Loading : PromotionState()

        data class Content(
            val banners: List<BannerUiModel>,
            val primeBanner: AppConfig2.Features.PrimeBanner?,
            val referralProgramBanner: AppConfig2.Features.ReferralProgramBanner?,
            val adCampaignBanner: AdCampaignBanner?,
            val syrovelLoyaltyAvailable: Boolean,
        ) : PromotionState() {
            /**
             * Pairs the configured banner with its own loading flag, separate from the loading
             * state of the promotions as a whole.
             */
            data class AdCampaignBanner(
                val banner: AppConfig2.Features.AdCampaignBanner,
                val loading: Boolean,
            )
        }
    }
}
