/*
 * Draws one promo-code entry as a 114dp-high row with three parts: an info section that takes the
 * leftover width, a perforation divider, and the redemption code. One background colour is worked
 * out from the item's enabled and checked flags. That colour is passed to all three parts so they
 * share a tint. Info clicks and selection changes go straight to the caller's callbacks.
 */
package feature.promocode.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.promo.PerforationLine
import app.ui.promo.RedemptionCode
import promo.code.CheckablePromoCode
import promo.code.PromoCode
import promo.code.PromoCodeUiModel
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun PromoCodeItem(
    item: PromoCodeUiModel,
    onInfoClick: (PromoCode) -> Unit,
    onSelectionChanged: (CheckablePromoCode) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(114.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Computed once per recomposition, so the three parts cannot end up with different tints.
        val backgroundColor = getBackgroundColor(item)

        PromoCodeItemInfo(
            item = item,
            backgroundColor = backgroundColor,
            onInfoClick = onInfoClick,
            onSelectionChanged = onSelectionChanged,
            modifier = Modifier.weight(1f),
        )

        PerforationLine(backgroundColor = backgroundColor)

        RedemptionCode(
            code = item.code,
            backgroundColor = backgroundColor,
        )
    }
}

@Composable
private fun getBackgroundColor(item: PromoCodeUiModel): Color {
    return when {
        // The disabled branch is checked first and wins. An item with enabled=false and
        // checked=true still gets the tertiary colour, not the accent.
        !item.enabled -> AppTheme.colors.background.tertiary
        item.checked -> AppTheme.colors.background.accentPastel
        else -> AppTheme.colors.background.secondary
    }
}
