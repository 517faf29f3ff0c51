/*
 * Draws a full-width clickable header whose look depends on isActive. One row holds a success or
 * error icon, a fixed title and a trailing icon, and an optional subtitle sits below it. The
 * active state uses the accent background at 70% alpha with primary text, and the inactive state
 * uses the secondary background with secondary text. A tap anywhere on the header calls onClick.
 */
package cyvirio

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R
import kit.Text as TextString

@Composable
fun CyviRioHeader(
    isActive: Boolean,
    subtitle: String?,
    onClick: () -> Unit,
    contentPadding: PaddingValues = PaddingValues(start = 14.dp, end = 14.dp, bottom = 12.dp),
    cornerRadius: Dp = 0.dp,
) {
    // The title and the tinted trailing icon share this one color, so both switch together.
    val textColor = if (isActive) {
        AppTheme.colors.text.primary
    } else {
        AppTheme.colors.text.secondary
    }
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(
                color = if (isActive) {
                    AppTheme.colors.background.accent.copy(alpha = 0.7f)
                } else {
                    AppTheme.colors.background.secondary
                },
            ).clickable { onClick() }
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                modifier = Modifier.size(18.dp),
                painter = painterResource(
                    if (isActive) {
                        R.drawable.successIcon
                    } else {
                        R.drawable.ic_error
                    },
                ),
                contentDescription = null,
            )
            TextString(
                text = stringResource(R.string.mos_id_login_title),
                modifier = Modifier.padding(horizontal = 8.dp),
                color = textColor,
                style = AppTheme.typography.body,
            )
            Icon(
                painter = painterResource(R.drawable.ic_mos_id_trailing_icon),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = textColor,
            )
        }
        // Only null hides the subtitle; an empty string still adds an empty Text.
        if (subtitle != null) {
            TextString(
                text = subtitle,
                style = AppTheme.typography.caption1,
                color = if (isActive) {
                    AppTheme.colors.text.primary
                } else {
                    AppTheme.colors.text.tertiary
                },
            )
        }
    }
}
