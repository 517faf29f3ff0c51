/*
 * Draws the discounts tab switcher: a segmented control with one tab per DiscountTab entry, plus
 * an optional "new" badge overlaid in the top-right corner. The caller owns the selected tab and
 * updates it through onTabSelected, so taps only report the tapped enum value and the highlight
 * changes once selectedTab comes back changed.
 */
package discounts.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import discounts.DiscountTab
import dalrodex.today.R
import app.segmentedcontrol.SegmentedControl
import app.segmentedcontrol.SegmentedControlTab
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun DiscountsTabRow(
    selectedTab: DiscountTab,
    showNewBadge: Boolean,
    onTabSelected: (DiscountTab) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The control's selectedIndex comes from selectedTab.index, while each Tab compares that
        // index with its position in entries, so the two must stay equal for the highlight and
        // text color to agree.
        SegmentedControl(
            selectedIndex = selectedTab.index,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .heightIn(min = 44.dp)
        ) {
            // Each tab reports its enum value rather than its index, so callers never map
            // positions back to tabs.
            DiscountTab.entries.forEachIndexed { i, tab ->
                Tab(
                    title = tab.text(),
                    selected = selectedTab.index == i,
                    onClick = { onTabSelected(tab) }
                )
            }
        }
        // Being composed after the control, the badge is drawn on top of it within the Box.
        if (showNewBadge) NewBadge()
    }
}

/**
 * Declared on BoxScope so align(Alignment.TopEnd) can place it against the parent Box.
 */
@Composable
private fun BoxScope.NewBadge() {
    Box(
        modifier = Modifier
            .align(Alignment.TopEnd)
            .clip(RoundedCornerShape(8.dp))
            .background(AppTheme.colors.controls.accent)
            .padding(horizontal = 6.dp, vertical = 2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = stringResource(R.string.top_banner_new_badge),
            color = AppTheme.colors.text.primaryOpposite,
            style = AppTheme.typography.caption1
        )
    }
}

@Composable
private fun Tab(title: String, selected: Boolean, onClick: () -> Unit) {
    SegmentedControlTab(
        onClick = onClick,
        modifier = Modifier.heightIn(min = 44.dp),
        content = {
            Text(
                text = title,
                color = if (selected) {
                    AppTheme.colors.text.primary
                } else {
                    AppTheme.colors.text.secondary
                },
                style = AppTheme.typography.subtitle2
            )
        }
    )
}

@Composable
private fun DiscountTab.text(): String {
    // With no else branch, this when must cover every DiscountTab entry, so adding an entry stops
    // compilation until it gets a title here.
    return when (this) {
        DiscountTab.PROMOCODES -> stringResource(R.string.top_tab_promocodes)
        DiscountTab.PROMOTIONS -> stringResource(R.string.top_tab_promotions)
    }
}
