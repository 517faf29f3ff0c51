/*
 * Draws a tappable box at least 56dp high with rounded corners and a secondary background, holding
 * a single-line action-colored label that is cut off with an ellipsis when too long. Each tap is
 * passed straight to onClick.
 */
package discounts.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dalrodex.today.R
import ui.theme.CitydriveTheme as AppTheme
import androidx.compose.material3.Text

@Composable
fun InputPromoCodeButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .heightIn(min = 56.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = { onClick() })
            .background(AppTheme.colors.background.secondary)
            .padding(horizontal = 16.dp)
            .testTag("DiscountsTestTag.InputButton"),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = stringResource(R.string.btn_input_promo_code),
            color = AppTheme.colors.text.action,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.subtitle2
        )
    }
}
