/*
 * Lays out the discounts screen as a Scaffold with a column of the tab row, a fixed gap and the
 * content of one tab. The screen keeps no state of its own. The selected tab, the badge and the
 * lists all come from DiscountsUiState, and every tap goes straight out through a callback. A tab
 * switch therefore shows only after the caller handles onTabSelected and passes back a state with
 * the new tab. With zero content insets, the padding only makes room for the top bar.
 */
package ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.banner.BannerUiModel
import app.compose.TopAppBar
import dalrodex.today.discounts.DiscountsUiState
import discounts.DiscountTab
import discounts.components.DiscountsTabRow
import discounts.components.PromoCodesTab
import discounts.components.PromotionsTab
import promo.code.CheckablePromoCode
import promo.code.PromoCodeUiModel

/**
 * The discounts screen as `DiscountsFragment` calls it: a back bar, the tab row (with the "new"
 * badge) and the selected tab, promo codes or promotions. `onScrollToTop` and `onScrollToBottom`
 * reload the promo codes and the promotions (the error screens' retry).
 */
@Composable
fun DiscountsScreen(
    state: DiscountsUiState,
    onSwitchClick: (CheckablePromoCode) -> Unit,
    onPromotionClick: (id: String, url: String) -> Unit,
    onActionClick: (id: String, code: String) -> Unit,
    onInfoClick: (id: String, action: BannerUiModel.Action) -> Unit,
    onRemovePromoClick: (id: String) -> Unit,
    onPromoCodeClick: (PromoCodeUiModel) -> Unit,
    onShareClick: () -> Unit,
    onScrollToTop: () -> Unit,
    onScrollToBottom: () -> Unit,
    onTabSelected: (DiscountTab) -> Unit,
    onInputButtonClick: () -> Unit,
    onBackClick: () -> Unit,
) = Scaffold(
    modifier = Modifier.testTag("DiscountsTestTag.Screen"),
    topBar = { TopAppBar(null, onBackClick) },
    contentWindowInsets = WindowInsets(0, 0, 0, 0),
) { padding ->
    Column(modifier = Modifier.fillMaxSize().padding(padding).padding(vertical = 8.dp)) {
        // The row only reports a tap. It shows the new tab once state.tab changes.
        DiscountsTabRow(
            selectedTab = state.tab,
            showNewBadge = state.newBadge,
            onTabSelected = onTabSelected,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Only the selected tab is composed. When the user switches, the other tab leaves
        // composition and is built again when it is selected again.
        when (state.tab) {
            // The promo codes tab receives onScrollToTop as the reload that its error screen's
            // retry calls.
            DiscountTab.PROMOCODES ->
                PromoCodesTab(state.promoCodes, onSwitchClick, onPromoCodeClick, onInputButtonClick, onScrollToTop)
            // The arguments are positional, so this order has to match PromotionsTab's parameters.
            // onScrollToBottom is the promotions' reload.
            DiscountTab.PROMOTIONS ->
                PromotionsTab(
                    state.promotions, onInfoClick, onRemovePromoClick, onPromotionClick, onActionClick,
                    onShareClick, onScrollToBottom,
                )
        }
    }
}
