/*
 * Draws one rounded benefit row: a 32dp remote icon, styled text that takes the remaining width,
 * and a trailing chevron when an action is given. A non-null action both makes the whole row
 * clickable and adds the chevron, so tappable rows are marked visually. With a null action the row
 * is static.
 */
package app.syrovel.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.syrovel.SyrovelDrawableIds

@Composable
internal fun Benefit(
    iconUrl: String,
    text: AnnotatedString,
    action: (() -> Unit)? = null,
) {
    // A plain Modifier adds nothing, so rows without an action get no click handling and no
    // ripple.
    val clickableModifier = if (action != null) {
        Modifier.clickable(onClick = action)
    } else {
        Modifier
    }

    // Modifier order matters here. Clip comes before background so the fill is rounded, and
    // clickable comes after clip so the ripple stays inside the corners. Clickable also comes
    // before padding, so the padded area is tappable too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.background.secondary)
            .then(clickableModifier)
            .padding(
                vertical = 12.dp,
                horizontal = 12.dp,
            )
            .testTag("SyrovelLoyaltyTestTags.Benefit"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = iconUrl,
            contentDescription = null,
            modifier = Modifier.size(32.dp),
        )

        Spacer(modifier = Modifier.width(12.dp))

        // weight(1f) lets the text take all the width left after the icon and spacers, which
        // pushes the chevron to the end of the row.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body,
        )

        if (action != null) {
            Spacer(modifier = Modifier.width(12.dp))

            Icon(
                painter = painterResource(SyrovelDrawableIds.chevron),
                contentDescription = null,
                tint = AppTheme.colors.icon.secondary,
            )
        }
    }
}
