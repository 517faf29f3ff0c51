/*
 * Draws the promotions tab from its three states: a placeholder while loading, the error screen
 * whose retry calls onRetry, or a list padded 20 dp at the sides with 12 dp between rows. The
 * loaded list puts the optional banners first, in a fixed order (ad campaign, prime, referral),
 * and skips any that is null. One row per server banner follows them. Taps go up through the
 * callbacks, with the banner's id where the banner has one; nothing is kept here.
 */
package discounts.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import app.banner.Banner
import app.banner.BannerUiModel
import app.compose.ErrorScreen
import app.promocode.PrimeBanner
import banner2.PromotionBanner
import dalrodex.today.discounts.DiscountsUiState.PromotionsState
import discounts.DiscountsLoading
import ui.theme.CitydriveTheme as AppTheme

/**
 * The promotions tab: the ad campaign, the prime and referral banners of the config, then the
 * server's banners; a placeholder while they load, the error screen with a retry on failure.
 */
@Composable
internal fun PromotionsTab(
    state: PromotionsState,
    onBannerClick: (id: String, action: BannerUiModel.Action) -> Unit,
    onBannerClose: (id: String) -> Unit,
    onPrimeBannerClick: (id: String, url: String) -> Unit,
    onAdCampaignClick: (id: String, code: String) -> Unit,
    onReferralClick: () -> Unit,
    onRetry: () -> Unit,
) = when (state) {
    PromotionsState.Loading -> DiscountsLoading()
    is PromotionsState.Error -> ErrorScreen(state.exception, onRetry)
    is PromotionsState.Loaded -> LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        state.adCampaign?.let { ad ->
            item {
                // A tap reports the campaign's id together with its code, so the caller gets the
                // code without looking it up.
                PromotionBanner(
                    ad.banner.title, ad.banner.subtitle, Color(ad.banner.backgroundColor),
                    { onAdCampaignClick(ad.banner.id, ad.banner.code) },
                    isEnabled = ad.loading, imageUrl = ad.banner.imageUrl, placeholderText = ad.banner.buttonText,
                )
            }
        }
        state.primeBanner?.let { prime ->
            item {
                // The config gives no colours for it: the theme's prime pastel fading into the card colour.
                PrimeBanner(prime.title, prime.subTitle, { onPrimeBannerClick(prime.id, prime.url) },
                    AppTheme.colors.background.primePastel.toArgb().toLong(), AppTheme.colors.background.secondary.toArgb().toLong())
            }
        }
        // The referral banner takes the card background colour and no colour of its own, and its
        // tap carries no id.
        state.referralProgramBanner?.let { referral ->
            item { PromotionBanner(referral.title, referral.subtitle, AppTheme.colors.background.secondary, onReferralClick) }
        }
        // Rows are addressed by index with no key, so a closed banner only goes away once the
        // caller passes a state without it. Tap and close both report the banner's id.
        items(state.banners.size) { index ->
            val banner = state.banners[index]
            Banner(banner, { onBannerClick(banner.id, banner.action) }, { onBannerClose(banner.id) })
        }
    }
}
