/*
 * Renders the checkout promocode entry as a pill-shaped tappable row whose text, icon and subtitle
 * are picked from the promocode state. PromocodeButton maps each state onto the private
 * ActionRowButton. ActionRowButton lays out a leading icon, a one- or two-line text column and a
 * trailing icon. Taps go straight to the caller's onClick in both states.
 */
package meltatec.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.state.PromocodeState
import dalrodex.today.R
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun PromocodeButton(
    state: PromocodeState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Applied shows its discountPercent as the title and passes limit as the subtitle, which adds
    // a second text line; NoPromocode shows the generic title with no subtitle.
    when (state) {
        is PromocodeState.Applied -> {
            ActionRowButton(
                text = state.discountPercent,
                icon = painterResource(R.drawable.ic_promocode_applied),
                onClick = onClick,
                modifier = modifier,
                subtitle = state.limit,
            )
        }

        PromocodeState.NoPromocode -> {
            ActionRowButton(
                text = stringResource(R.string.promocode_button_title),
                icon = painterResource(R.drawable.ic_promocode),
                onClick = onClick,
                modifier = modifier,
            )
        }
    }
}

@Composable
private fun ActionRowButton(
    text: String,
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
) {
    // The caller's modifier comes first, so its settings apply before the fixed height and clip. A
    // 92dp corner radius exceeds half the 44dp height, so the shape clamps to fully rounded ends.
    Row(
        modifier = modifier
            .height(44.dp)
            .clip(RoundedCornerShape(92.dp))
            .background(AppTheme.colors.background.primary)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .testTag("MeltaTecTestTags.CAR_PREVIEW_PROMOCODE_BUTTON"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Drawn with the icon's own colors
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 12.dp, end = 8.dp)
                    .size(24.dp),
                tint = Color.Unspecified,
            )

            Column {
                Text(
                    text = text,
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.body,
                )

                // The limit is not shown raw but is passed as the format argument of a string
                // resource.
                if (subtitle != null) {
                    Text(
                        text = stringResource(R.string.promocode_button_subtitle, subtitle),
                        color = AppTheme.colors.text.secondary,
                        style = AppTheme.typography.caption1,
                    )
                }
            }
        }

        // No tint is given here, so this icon takes the default content tint, unlike the leading
        // one.
        Icon(
            painter = painterResource(R.drawable.ic_action_row_trailing),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .size(24.dp),
        )
    }
}
