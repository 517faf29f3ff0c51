/*
 * Draws a loading placeholder for quick filters: a row of two bordered cards with shimmering bars
 * of fixed widths.
 */
package app.filters.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.component.shimmerEffect
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun QuickFiltersLoading() {
    // The 16dp start inset plus each card's 4dp padding puts the first card at 20dp, matching the
    // first chip's inset in QuickFiltersContent.
    Row(
        modifier = Modifier.padding(start = 16.dp),
    ) {
        ShimmerQuickFiltersItem(167.dp)
        ShimmerQuickFiltersItem(107.dp)
    }
}

/**
 * Inside its border, each card is the bar width plus 32dp wide and 44dp tall, because the 20dp bar
 * has 12dp and 16dp padding around it.
 */
@Composable
fun ShimmerQuickFiltersItem(width: Dp) {
    // clip precedes shimmerEffect, so whatever the effect draws stays inside the bar's rounded
    // corners.
    Card(
        modifier = Modifier.padding(4.dp),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, AppTheme.colors.stroke.secondary),
        content = {
            Box(
                modifier = Modifier
                    .padding(vertical = 12.dp, horizontal = 16.dp)
                    .width(width)
                    .height(20.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .shimmerEffect(),
            )
        },
    )
}
