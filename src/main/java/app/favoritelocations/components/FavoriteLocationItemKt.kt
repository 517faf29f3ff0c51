/*
 * Renders a tappable card for a saved location: a title row with the name, optional secondary text
 * and optional remote icon, then the address, then either a "change allowed" badge or a status
 * caption. The single isChangeAllowed flag drives three things together: whether the card responds
 * to clicks, whether the badge or the status caption appears, and whether a trailing arrow icon is
 * drawn. Title and ChangeAllowed are private helpers that only FavoriteLocationItem calls.
 */
package app.favoritelocations.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import kit.Text
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R

@Composable
fun FavoriteLocationItem(
    name: String,
    address: String,
    secondary: String?,
    iconUrl: String?,
    isChangeAllowed: Boolean,
    statusText: String?,
    onClick: () -> Unit,
) {
    // Clip comes before clickable so the press indication stays inside the 12dp rounded shape.
    // Padding comes last so the border sits on the outer edge and the content is inset 16dp inside
    // it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(enabled = isChangeAllowed, onClick = onClick)
            .border(1.dp, AppTheme.colors.stroke.primary, RoundedCornerShape(12.dp))
            .padding(16.dp),
    ) {
        // With weight(1f) the text column takes all width left after the trailing arrow, so long
        // text wraps instead of pushing the arrow out of the row.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Title(name, iconUrl, secondary)
            Spacer(modifier = Modifier.height(8.dp))
            Text(address, color = AppTheme.colors.text.secondary, style = AppTheme.typography.body)

            Spacer(modifier = Modifier.height(12.dp))

            // Exactly one of the badge or the status caption is shown, so the 12dp spacer above
            // always has something below it.
            if (isChangeAllowed) {
                ChangeAllowed()
            } else {
                // A null statusText still draws an empty caption, which keeps the card's bottom
                // spacing the same as when a status is present.
                Text(statusText ?: "", color = AppTheme.colors.text.tertiary, style = AppTheme.typography.caption1)
            }
        }

        // The arrow appears only when the card is clickable, matching the enabled flag passed to
        // clickable above.
        if (isChangeAllowed) {
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(R.drawable.favorite_location_arrow),
                contentDescription = null,
                tint = AppTheme.colors.icon.accent,
            )
        }
    }
}

@Composable
private fun ChangeAllowed() {
    Box(
        modifier =
            Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.colors.background.accent)
                .padding(horizontal = 8.dp, vertical = 4.dp),
    ) {
        Text(
            stringResource(R.string.favorite_location_change_allowed),
            color = AppTheme.colors.text.primaryOpposite,
            style = AppTheme.typography.caption1,
        )
    }
}

@Composable
private fun Title(
    name: String,
    iconUrl: String?,
    secondary: String?
) {
    Row {
        // The name takes the remaining width, so the secondary text and icon keep their natural
        // size at the end and a long name wraps rather than squeezing them.
        Text(name, modifier = Modifier.weight(1f), color = AppTheme.colors.text.primary, style = AppTheme.typography.title2)
        Spacer(modifier = Modifier.width(8.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (secondary != null) {
                Text(secondary, color = AppTheme.colors.text.primary, style = AppTheme.typography.subtitle1)
                Spacer(modifier = Modifier.width(8.dp))
            }

            // The icon's height is capped at 20dp so a large remote image cannot make the title
            // row taller than the text around it.
            if (iconUrl != null) {
                AsyncImage(
                    model = iconUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .heightIn(max = 20.dp)
                )
            }
        }
    }
}
