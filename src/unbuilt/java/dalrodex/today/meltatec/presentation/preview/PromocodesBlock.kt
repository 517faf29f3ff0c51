/*
 * Draws a tappable row with a promo-code icon, a title, a subtitle and a trailing arrow. Whether a
 * count of auto-bound codes is given (non-null) chooses both the subtitle text and the animated
 * icon tint, and a tap anywhere on the row goes to onClick.
 */
package dalrodex.today.meltatec.presentation.preview

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.designsystem.DrawableResources
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.AppResourceIds

@Composable
internal fun PromocodesBlock(
    autoBindedPromoCodes: Int?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any non-null count, including 0, targets the highest surface color, and switching between
    // null and a number animates the tint instead of jumping.
    val bgColor by animateColorAsState(
        targetValue = if (autoBindedPromoCodes == null) {
            AppTheme.colors.surface.high
        } else {
            AppTheme.colors.surface.highest
        },
    )
    // The caller's modifier comes first and padding follows clickable, so the 8dp vertical padding
    // is part of the tap area.
    Row(
        modifier = modifier
            .clickable { onClick() }
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Null content descriptions mark both icons as decorative for accessibility.
        Icon(
            painter = painterResource(id = DrawableResources.promocodeIcon),
            contentDescription = null,
            modifier = Modifier.padding(start = 4.dp),
            tint = bgColor,
        )
        Spacer(modifier = Modifier.width(12.dp))
        // Weight 1 gives the text column all remaining width, which pushes the arrow to the row's
        // end.
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = stringResource(id = AppResourceIds.promocodesTitle),
                color = AppTheme.colors.content.onLow,
                style = AppTheme.typography.title,
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The count is a format argument, so 3 yields the auto-bound string with 3 in it, and
            // 0 still takes that branch rather than the empty message.
            val promoText = if (autoBindedPromoCodes == null) {
                stringResource(id = AppResourceIds.promocodesEmpty)
            } else {
                stringResource(id = AppResourceIds.promocodesAutoBinded, autoBindedPromoCodes)
            }
            Text(
                text = promoText,
                color = AppTheme.colors.content.onVariant,
                style = AppTheme.typography.body,
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(id = DrawableResources.trailingArrow),
            tint = AppTheme.colors.surface.onHigh,
            contentDescription = null,
        )
    }
}
