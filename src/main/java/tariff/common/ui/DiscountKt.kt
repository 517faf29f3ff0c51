/*
 * Draws one addon entry: its icon and title in an order set by side, an optional value caption,
 * and below them a tappable link with a chevron. Addon supplies the icon URL, title, optional
 * value and link text. The caller's onClick fires only from the link row, not from the title row.
 * Private helpers draw the link and load the icon asynchronously from its URL.
 */
package tariff.common.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.designsystem.DrawableResources
import app.insurance.Side
import app.tariff4.Addon
import ui.theme.CitydriveTheme as AppTheme
import coil3.compose.AsyncImage
import kit.Text as AppText

@Composable
fun Discount(addon: Addon, side: Side, onClick: () -> Unit){
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With LEFT, the icon comes before a title that fills the spare width. With any other
            // Side, the title comes first with fill = false, so the icon sits right after short
            // text instead of at the row's end.
            if (side == Side.LEFT) {
                Spacer(modifier = Modifier.width(2.dp))
                AddonIcon(addon.iconUrl)
                Spacer(modifier = Modifier.width(14.dp))
                AppText(
                    text = addon.title,
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.subtitle1,
                )
            } else {
                AppText(
                    text = addon.title,
                    modifier = Modifier.weight(1f, fill = false),
                    style = AppTheme.typography.subtitle1,
                )
                Spacer(modifier = Modifier.width(4.dp))
                AddonIcon(addon.iconUrl)
            }
            // The caption appears only when addon.value is non-null. With LEFT, the weighted title
            // pushes it to the row's end; otherwise it follows the icon.
            addon.value?.let { description ->
                AppText(
                    text = description,
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.caption1,
                )
            }
        }
        Spacer(modifier = Modifier.height(5.dp))
        AddonDetailsButton(
            text = addon.buttonTitle,
            onClick = { onClick.invoke() },
        )
    }
}

@Composable
private fun AddonDetailsButton(
    text: String,
    onClick: () -> Unit
) {
    // Only this row is clickable, so taps on the icon or title above it do nothing.
    Row(
        modifier = Modifier.clickable {
            onClick.invoke()
        }.testTag("TariffTestTags.AddonDetailsButton"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppText(
            text = text,
            color = AppTheme.colors.text.link,
            style = AppTheme.typography.subtitle3
        )
        Icon(
            painter = painterResource(DrawableResources.ic_chevron_right),
            contentDescription = null,
            tint = AppTheme.colors.icon.primary,
        )
    }
}

@Composable
private fun AddonIcon(iconUrl: String) {
    // The icon is held at 20dp whatever the loaded image size, and accessibility services skip it
    // because contentDescription is null.
    AsyncImage(
        model = iconUrl,
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        alignment = Alignment.TopStart,
    )
}
