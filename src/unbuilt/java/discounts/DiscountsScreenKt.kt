/*
 * Builds the discounts screen: a scaffold with a navigation top bar over a tab row and a
 * horizontal pager whose pages show the promo codes and promotions tabs. All state comes in
 * through the PromoCodesScreen value, and every user event leaves through the callbacks, which are
 * passed down unchanged to the tab composables. The pager state links tabs and pages. Tapping a
 * tab animates the pager to that tab's index, and each change of the pager's current page reports
 * the matching tab through onTabSelected. The tab row highlights uiState.selectedTab, so the
 * highlight only moves once the caller feeds the reported tab back in.
 */
package discounts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.banner.BannerUiModel
import appbar.NavigationTopBar
import discounts.components.DiscountsTabRow
import discounts.components.PromoCodesTab
import discounts.components.PromotionsTab
import model.DiscountTab
import model.PromoCodeAction
import model.PromoCodesTabAction
import dalrodex.today.discounts.PromoCodesScreen

/**
 * The content window insets are zeroed, so the scaffold padding handed to the content accounts for
 * the top bar but not for system bars.
 */
@Composable
fun DiscountsScreen(
    uiState: PromoCodesScreen,
    onPromoCodesAction: (PromoCodesTabAction) -> Unit,
    onPromoCodeCopy: (value: String, type: String) -> Unit,
    onElnoLia: (value: String, type: String) -> Unit,
    onBannerAction: (bannerId: String, action: BannerUiModel.Action) -> Unit,
    onBannerClose: (bannerId: String) -> Unit,
    onPromoCodeAction: (PromoCodeAction) -> Unit,
    onReferralClick: () -> Unit,
    onPrimeBannerClick: () -> Unit,
    onRetry: () -> Unit,
    onTabSelected: (DiscountTab) -> Unit,
    onAdCampaignClick: () -> Unit,
    onNavigationClick: () -> Unit,
) =
    Scaffold(
        modifier = Modifier.testTag("DiscountsTestTag.Screen"),
        topBar = {
            NavigationIcon(
                onNavigationClick = onNavigationClick
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { scaffoldPadding ->
            DiscountsContent(
                uiState = uiState,
                onTabSelected = onTabSelected,
                onPromoCodesAction = onPromoCodesAction,
                onPromoCodeCopy = onPromoCodeCopy,
                onElnoLia = onElnoLia,
                onBannerAction = onBannerAction,
                onBannerClose = onBannerClose,
                onPromoCodeAction = onPromoCodeAction,
                onReferralClick = onReferralClick,
                onPrimeBannerClick = onPrimeBannerClick,
                onRetry = onRetry,
                onAdCampaignClick = onAdCampaignClick,
                paddingValues = scaffoldPadding
            )
        }
    )

@Composable
private fun NavigationIcon(onNavigationClick: () -> Unit) =
    NavigationTopBar(null, onNavigationClick)

/**
 * Stacks the tab row, a 20dp gap and the pager in a column, padded by the scaffold padding plus
 * 8dp vertically. This function owns the pager state that both the tab row and the pager use.
 */
@Composable
private fun DiscountsContent(
    uiState: PromoCodesScreen,
    onTabSelected: (DiscountTab) -> Unit,
    onPromoCodesAction: (PromoCodesTabAction) -> Unit,
    onPromoCodeCopy: (value: String, type: String) -> Unit,
    onElnoLia: (value: String, type: String) -> Unit,
    onBannerAction: (bannerId: String, action: BannerUiModel.Action) -> Unit,
    onBannerClose: (bannerId: String) -> Unit,
    onPromoCodeAction: (PromoCodeAction) -> Unit,
    onReferralClick: () -> Unit,
    onPrimeBannerClick: () -> Unit,
    onRetry: () -> Unit,
    onAdCampaignClick: () -> Unit,
    paddingValues: PaddingValues
) = Column(
    modifier = Modifier
        .fillMaxHeight()
        .padding(paddingValues)
        .padding(vertical = 8.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // The scope is tied to this composition, so a scroll started by a tab tap is cancelled if the
    // content leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // The pager starts on the page of the tab in uiState; for example, a selectedTab with index 1
    // opens page 1. The initial page is read only when the state is first remembered, so later
    // changes to selectedTab do not move the pager by themselves. The page count is the number of
    // DiscountTab entries.
    val pagerState = rememberPagerState(
        initialPage = uiState.selectedTab.index,
        pageCount = { DiscountTab.entries.size }
    )
    // Holding the latest callback lets the effect below call the current onTabSelected without
    // restarting whenever the caller passes a new lambda.
    val currentOnTabSelected by rememberUpdatedState(onTabSelected)
    // Runs on first composition and again each time the current page changes. The starting page is
    // therefore reported too, and swipes and tab taps end up reporting the tab the same way.
    LaunchedEffect(pagerState.currentPage) {
        currentOnTabSelected(getTabForIndex(pagerState.currentPage))
    }

    // A tap does not call onTabSelected directly; it only scrolls the pager, and the effect above
    // reports the tab once currentPage changes.
    DiscountsTabRow(
        selectedTab = uiState.selectedTab,
        dotsType = uiState.hasDots,
        onTabClick = { tab -> onTabClick(coroutineScope, pagerState, tab) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    )

    Spacer(modifier = Modifier.height(20.dp))

    // Every page is composed from the same uiState, and the page number alone decides which tab is
    // drawn.
    Pager(
        uiState = uiState,
        pagerState = pagerState,
        onPromoCodesAction = onPromoCodesAction,
        onPromoCodeCopy = onPromoCodeCopy,
        onElnoLia = onElnoLia,
        onBannerAction = onBannerAction,
        onBannerClose = onBannerClose,
        onPromoCodeAction = onPromoCodeAction,
        onReferralClick = onReferralClick,
        onPrimeBannerClick = onPrimeBannerClick,
        onRetry = onRetry,
        onAdCampaignClick = onAdCampaignClick
    )
}

// Every page other than the promo codes one maps to the promotions tab.
private fun getTabForIndex(index: Int): DiscountTab =
    if (index == DiscountTab.PROMOCODES.index) DiscountTab.PROMOCODES else DiscountTab.PROMOTIONS

/**
 * animateScrollToPage suspends, so it is launched in the remembered scope rather than run inside
 * the click lambda.
 */
private fun onTabClick(
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    tab: DiscountTab
) {
    coroutineScope.launch { pagerState.animateScrollToPage(tab.index) }
}

/**
 * Hands every callback to each page, and PagerContent passes on only the ones its tab uses.
 */
@Composable
private fun Pager(
    uiState: PromoCodesScreen,
    pagerState: PagerState,
    onPromoCodesAction: (PromoCodesTabAction) -> Unit,
    onPromoCodeCopy: (value: String, type: String) -> Unit,
    onElnoLia: (value: String, type: String) -> Unit,
    onBannerAction: (bannerId: String, action: BannerUiModel.Action) -> Unit,
    onBannerClose: (bannerId: String) -> Unit,
    onPromoCodeAction: (PromoCodeAction) -> Unit,
    onReferralClick: () -> Unit,
    onPrimeBannerClick: () -> Unit,
    onRetry: () -> Unit,
    onAdCampaignClick: () -> Unit
) = HorizontalPager(pagerState) { page ->
    PagerContent(
        uiState = uiState,
        onPromoCodesAction = onPromoCodesAction,
        onPromoCodeAction = onPromoCodeAction,
        onAdCampaignClick = onAdCampaignClick,
        onPrimeBannerClick = onPrimeBannerClick,
        onPromoCodeCopy = onPromoCodeCopy,
        onElnoLia = onElnoLia,
        onBannerAction = onBannerAction,
        onBannerClose = onBannerClose,
        onReferralClick = onReferralClick,
        onRetry = onRetry,
        page = page
    )
}

/**
 * Chooses the content by comparing the page with each tab's index; a page matching neither index
 * draws nothing. Each tab receives only its own slice of uiState and the callbacks it takes.
 */
@Composable
private fun PagerScope.PagerContent(
    uiState: PromoCodesScreen,
    onPromoCodesAction: (PromoCodesTabAction) -> Unit,
    onPromoCodeAction: (PromoCodeAction) -> Unit,
    onAdCampaignClick: () -> Unit,
    onPrimeBannerClick: () -> Unit,
    onPromoCodeCopy: (value: String, type: String) -> Unit,
    onElnoLia: (value: String, type: String) -> Unit,
    onBannerAction: (bannerId: String, action: BannerUiModel.Action) -> Unit,
    onBannerClose: (bannerId: String) -> Unit,
    onReferralClick: () -> Unit,
    onRetry: () -> Unit,
    page: Int
) {
    // The promo codes page gets promoCodesUiState and the promo-code, ad campaign and prime banner
    // callbacks.
    if (page == DiscountTab.PROMOCODES.index) {

        PromoCodesTab(
            promoCodesUiState = uiState.promoCodesUiState,
            onPromoCodesAction = onPromoCodesAction,
            onPromoCodeAction = onPromoCodeAction,
            onAdCampaignClick = onAdCampaignClick,
            onPrimeBannerClick = onPrimeBannerClick,
        )

    } else if (page == DiscountTab.PROMOTIONS.index) {

        // The promotions page gets promotionUiState with the copy, banner, referral and retry
        // callbacks; onRetry reaches only this tab.
        PromotionsTab(
            promotionUiState = uiState.promotionUiState,
            onPromoCodeCopy = onPromoCodeCopy,
            onElnoLia = onElnoLia,
            onBannerAction = onBannerAction,
            onBannerClose = onBannerClose,
            onReferralClick = onReferralClick,
            onRetry = onRetry
        )

    }
}
