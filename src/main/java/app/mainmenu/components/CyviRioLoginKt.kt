/*
 * Builds a clickable, rounded main-menu card: a header row with the title, its image, an optional
 * rides badge and a trailing icon, then a description text. CyviRioLogin owns the outer column and
 * the click, and passes the nullable count to UpperRow, which shows the RidesCount badge only when
 * the count is non-null. The same count chooses the description, and only an exact zero switches
 * to the no-rides text. No state is kept, so each recomposition reads the count afresh.
 */
package app.mainmenu.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dalrodex.today.R
import ui.theme.CitydriveTheme as AppTheme

/**
 * The CyviRio sign-in card: title with its image, the rides left (when known) and a description
 * that tells when no rides are left.
 */
@Composable
fun CyviRioLogin(
    ridesCount: Int?,
    onClick: () -> Unit,
) {
    // Clip comes before background and clickable so the fill and the ripple stay inside the
    // rounded corners. Padding comes after clickable, so the whole card, padding included, takes
    // touches.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.background.secondary)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 16.dp)
            .testTag("MainMenuTestTags.CyviRio"),
    ) {
        UpperRow(ridesCount)
        Spacer(Modifier.height(4.dp))
        // Null and any nonzero count (for example 3, or a negative value) give the normal
        // description, and only 0 gives the no-rides text. An unknown count therefore never claims
        // that no rides are left.
        Text(
            text = stringResource(
                if (ridesCount == null || ridesCount != 0) R.string.mos_id_login_description else R.string.mos_id_login_no_rides
            ),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * Pill-shaped badge of fixed 20dp height; its width follows the text plus 8dp padding on each
 * side.
 */
@Composable
private fun RidesCount(ridesCount: Int) {
    Box(
        modifier = Modifier
            .height(20.dp)
            .background(AppTheme.colors.background.accent, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // The count is both the plural quantity and the format argument.
        Text(
            text = pluralStringResource(R.plurals.rides_count, ridesCount, ridesCount),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.caption2,
        )
    }
}

@Composable
private fun UpperRow(ridesCount: Int?) {
    // SpaceBetween pushes the title group to the start and the badge and icon group to the end.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = stringResource(R.string.mos_id_login_title), color = AppTheme.colors.text.primary)
            Spacer(Modifier.width(4.dp))
            Image(painterResource(R.drawable.ic_mos_id_title_image), contentDescription = null, modifier = Modifier.size(24.dp))
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A count of 0 still shows the badge, next to the no-rides description.
            if (ridesCount != null) {
                RidesCount(ridesCount)
            }
            // The spacer stays even without a badge, so the icon keeps a 4dp gap.
            Spacer(Modifier.width(4.dp))
            Icon(
                painterResource(R.drawable.ic_mos_id_trailing_icon),
                contentDescription = null,
                tint = AppTheme.colors.icon.primary,
            )
        }
    }
}
