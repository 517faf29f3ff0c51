/*
 * Renders the promo-codes tab of the discounts screen: a promo-code input button on top, and below
 * it a body picked by the state's variant. Loaded lists go into a lazy column, Empty shows an
 * illustration with a title and description, Error shows an error screen with retry, and Loading
 * shows the shared discounts loading view. The state arrives as a parameter and user actions leave
 * only through the callbacks, so nothing is remembered here.
 */
package discounts.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import discounts.DiscountsLoading
import promo.code.CheckablePromoCode
import promo.code.PromoCodeUiModel
import dalrodex.today.R
import app.compose.ErrorScreen
import feature.promocode.components.PromoCodeItem as PromoCodeItemRow
import androidx.compose.material3.Text
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.discounts.DiscountsUiState.PromoCodesState as UiState

@Composable
internal fun PromoCodesTab(
    uiState: UiState,
    onTabAction: (CheckablePromoCode) -> Unit,
    onPromoCodeAction: (PromoCodeUiModel) -> Unit,
    onInputPromoCodeClick: () -> Unit,
    onRetry: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The button sits outside the when, so it stays visible in every state, including Error
        // and Loading.
        InputPromoCodeButton(onInputPromoCodeClick, Modifier.fillMaxWidth().padding(horizontal = 20.dp))
        // Empty and Loading are matched as single objects, while Loaded and Error are matched by
        // type because they carry a list or an exception.
        when (uiState) {
            is UiState.Loaded -> Content(uiState.promoCodes, onPromoCodeAction, onTabAction)
            UiState.Empty -> EmptyPlaceholder()
            is UiState.Error -> ErrorScreen(uiState.exception, onRetry)
            UiState.Loading -> DiscountsLoading()
        }
    }
}

@Composable
private fun EmptyPlaceholder() {
    // The bottom padding equals the navigation bar inset, so the description text is not drawn
    // behind the system navigation bar.
    Column(
        modifier = Modifier
            .testTag("DiscountsTestTag.PromoCodeEmptyPlaceholder")
            .fillMaxWidth()
            .padding(
                start = 20.dp,
                end = 20.dp,
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val imageModifier = Modifier.width(200.dp)
        // The null content description marks the image as decorative. With ContentScale.Fit and a
        // fixed 200dp width, it is scaled to fit that width and keeps its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.discounts_empty_promo_codes),
            contentDescription = null,
            modifier = imageModifier,
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.promo_codes_empty_title),
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title2
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.promo_codes_empty_description),
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
    }
}

@Composable
private fun Content(
    items: List<PromoCodeUiModel>,
    onPromoCodeAction: (PromoCodeUiModel) -> Unit,
    onTabAction: (CheckablePromoCode) -> Unit
) {
    // Top padding goes on the modifier rather than in contentPadding, so the 20dp gap below the
    // input button stays fixed while the rows scroll. Rows are spaced 12dp apart.
    LazyColumn(
        modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
        // Bottom padding keeps the last item clear of the navigation bar
        contentPadding = PaddingValues(
            start = 20.dp,
            end = 20.dp,
            bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        buildPromoCodeList(items, onPromoCodeAction, onTabAction)
    }
}

private fun LazyListScope.buildPromoCodeList(
    list: List<PromoCodeUiModel>,
    onPromoCodeAction: (PromoCodeUiModel) -> Unit,
    onTabAction: (CheckablePromoCode) -> Unit
) {
    // With key null, rows are identified by position. If a code is removed or the list is
    // reordered, any remembered row state stays with the index, not with the promo code. Each
    // click lambda reads list[index] from the list of its own composition, and onTabAction is
    // passed through unchanged.
    items(
        count = list.size,
        key = null
    ) { index ->
        PromoCodeItemRow(list[index], { onPromoCodeAction(list[index]) }, onTabAction)
    }
}
