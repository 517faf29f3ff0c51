/*
 * Lays out one promo code's info row: a text column beside a switch, on the given background with
 * 12 dp padding. Title, subtitle and expiry each appear only when not null, but the link text
 * always shows. Both callbacks build a value from the item's id and code: PromoCode for the link,
 * and CheckablePromoCode with the new checked value for the switch.
 */
package feature.promocode.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.Switch
import kit.Text
import promo.code.CheckablePromoCode
import promo.code.PromoCode
import promo.code.PromoCodeUiModel
import ui.theme.CitydriveTheme as AppTheme

/**
 * The ticket's info part: title, subtitle, expiry and the info link (a tap hands the code over), with the
 * switch that applies the code.
 */
@Composable
internal fun PromoCodeItemInfo(
    item: PromoCodeUiModel,
    backgroundColor: Color,
    onInfoClick: (PromoCode) -> Unit,
    onSelectionChanged: (CheckablePromoCode) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxHeight().background(backgroundColor).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the column all the width the switch leaves, so long texts wrap instead
        // of pushing the switch out.
        Column(modifier = Modifier.weight(1f)) {
            item.title?.let { Text(text = it, style = AppTheme.typography.subtitle1) }
            item.subtitle?.let { Text(text = it, style = AppTheme.typography.caption1) }
            item.expirationDate?.let { Text(text = it, style = AppTheme.typography.caption2) }
            Text(
                text = item.buttonTitle,
                modifier = Modifier.clickable { onInfoClick(PromoCode(item.id, item.code)) },
                color = AppTheme.colors.text.link,
                style = AppTheme.typography.caption1,
            )
        }
        // The switch shows item.checked and has no state of its own, so it only moves when the
        // caller passes an updated item. While enabled is false, taps do nothing.
        Switch(
            checked = item.checked,
            onCheckedChange = { onSelectionChanged(CheckablePromoCode(item.id, item.code, it)) },
            enabled = item.enabled,
        )
    }
}
