/*
 * Draws one selectable pack card: a fixed 134 × 122 dp rounded tile with a title, a price and
 * duration subtitle, and an info icon in its bottom-right corner. When the item carries a
 * discount, a badge sits at the top-right. Selection only changes the border; tapping the tile
 * calls onClick and tapping the icon calls onInfoClick.
 */
package app.meltatec.pack

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kit.Text as AppText
import app.pack.PackItemUIModel
import meltatec.shared.Discount
import dalrodex.today.R
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun PackItem(
    item: PackItemUIModel,
    onClick: () -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        // Selected cards get a 2 dp accent border, others a 1 dp primary one.
        val borderWidth = if (item.selected) 2.dp else 1.dp
        val borderColor = if (item.selected) {
            AppTheme.colors.stroke.accent
        } else {
            AppTheme.colors.stroke.primary
        }
        // Clipping before clickable keeps the press ripple inside the rounded corners. The test
        // tag is this exact literal text, which tests must match.
        Box(
            modifier = Modifier
                .width(134.dp)
                .height(122.dp)
                .clip(RoundedCornerShape(16.dp))
                .border(borderWidth, borderColor, RoundedCornerShape(16.dp))
                .clickable(onClick = onClick)
                .testTag("MeltaTecTestTags.CAR_PREVIEW_PACK_ITEM_BUTTON"),
        ) {
            Column(modifier = Modifier.padding(start = 12.dp, top = 20.dp, end = 24.dp)) {
                AppText(
                    text = item.title,
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.title3,
                )
                AppText(
                    text = stringResource(R.string.pack_item_subtitle, item.pricePerPack.toString(), item.duration.toString()),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.body,
                )
            }
            // The icon sits inside the clickable card, so its own clickable takes taps on it and
            // sends them to onInfoClick rather than onClick.
            InfoIcon(onClick = onInfoClick)
        }
        // Discount badge pinned to the top-right corner of the card
        val discount = item.discount
        // The badge sits in the outer box after the card, so it draws above the card and is not
        // cut by the card's clip. The local copy lets the null check smart-cast it.
        if (discount != null) {
            Discount(discount, Modifier.align(Alignment.TopEnd), 5)
        }
    }
}

/**
 * Being a BoxScope extension lets it align itself to the card's bottom end. Padding comes before
 * clickable, so only the 16 dp icon reacts to taps, not its margin.
 */
@Composable
private fun BoxScope.InfoIcon(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(end = 12.dp, bottom = 14.dp)
            .clickable(onClick = onClick)
            .testTag("MeltaTecTestTags.CAR_PREVIEW_PACK_ON_INFO_BUTTON"),
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppTheme.colors.icon.secondary,
        )
    }
}
