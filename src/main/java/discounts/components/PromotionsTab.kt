package discounts.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import app.banner.Banner
import app.banner.BannerUiModel
import app.compose.ErrorScreen
import app.promocode.PrimeBanner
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
        state.adCampaign?.banner?.let { ad ->
            item {
                PromotionCard(ad.title, ad.subtitle, Color(ad.backgroundColor)) { onAdCampaignClick(ad.id, ad.code) }
            }
        }
        state.primeBanner?.let { prime ->
            item {
                // The config gives no colours for it: the theme's prime pastel fading into the card colour.
                PrimeBanner(prime.title, prime.subTitle, { onPrimeBannerClick(prime.id, prime.url) },
                    AppTheme.colors.background.primePastel.toArgb().toLong(), AppTheme.colors.background.secondary.toArgb().toLong())
            }
        }
        state.referralProgramBanner?.let { referral ->
            item { PromotionCard(referral.title, referral.subtitle, onClick = onReferralClick) }
        }
        items(state.banners.size) { index ->
            val banner = state.banners[index]
            Banner(banner, { onBannerClick(banner.id, banner.action) }, { onBannerClose(banner.id) })
        }
    }
}

@Composable
private fun PromotionCard(
    title: String,
    subtitle: String,
    background: Color = AppTheme.colors.background.secondary,
    onClick: () -> Unit,
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(12.dp))
        .background(background)
        .clickable(onClick = onClick)
        .padding(16.dp),
) {
    Text(text = title, color = AppTheme.colors.text.primary, style = AppTheme.typography.subtitle1)
    Text(text = subtitle, color = AppTheme.colors.text.secondary, style = AppTheme.typography.body)
}
