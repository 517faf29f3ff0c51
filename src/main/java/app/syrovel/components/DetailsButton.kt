/*
 * Draws a link-colored text label followed by an accent-tinted arrow icon, and the whole row acts
 * as one button that calls `onClick`. It keeps no state, and a test tag lets UI tests find it.
 */
package app.syrovel.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.TextString
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.syrovel.SyrovelDrawableIds

@Composable
fun DetailsButton(
    text: String,
    onClick: () -> Unit
) {

    // This local wrapper only forwards to the caller's `onClick`.
    fun onDetailsClick() {
        onClick()
    }

    // `clickable` comes before `padding`, so the 6.dp vertical padding is part of the tap area.
    // The default ripple is shown here, unlike the checkbox.
    Row(
        modifier = Modifier
            .clickable { onDetailsClick() }
            .padding(vertical = 6.dp)
            .testTag("SyrovelLoyaltyTestTags.DetailsButton"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        text.TextString(
            color = AppTheme.colors.text.link,
            style = AppTheme.typography.body
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The null content description leaves the arrow without an accessibility label, so the
        // text alone describes the button.
        Icon(
            painter = painterResource(SyrovelDrawableIds.detailsArrow),
            contentDescription = null,
            tint = AppTheme.colors.icon.accent
        )
    }
}
