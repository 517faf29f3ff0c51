/*
 * Draws a loading skeleton for an insurance list: two item skeletons with four text-line bars
 * between them, then a divider. Each item is a row of two bars plus four stacked bars that fall
 * into the caller's Column. Every bar goes through DefaultShimmerBox, which sets an 8.dp corner
 * radius and passes spaceSize as ShimmerBox's top spacing.
 */
package insurance.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun InsuranceListShimmer() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 24.dp)
            .padding(horizontal = 20.dp),
    ) {
        InsuranceItemShimmer()
        // This bar gets 24.dp above it instead of the default 4.dp, which sets the line group
        // apart from the item above.
        DefaultShimmerBox(width = 97.dp, spaceSize = 24.dp)
        DefaultShimmerBox(width = 141.dp)
        DefaultShimmerBox(width = 115.dp)
        DefaultShimmerBox(width = 98.dp)
        // The 24.dp vertical padding leaves equal space above and below the 1.dp line in the
        // stroke colour.
        HorizontalDivider(
            Modifier.padding(vertical = 24.dp),
            thickness = 1.dp,
            color = AppTheme.colors.stroke.primary,
        )
        InsuranceItemShimmer()
    }
}

@Composable
private fun InsuranceItemShimmer() {
    // SpaceBetween pushes the two bars to opposite edges, and CenterVertically lines up their
    // 26.dp and 32.dp heights on a shared middle.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        DefaultShimmerBox(width = 90.dp, height = 26.dp)
        DefaultShimmerBox(width = 52.dp, height = 32.dp)
    }
    // These lines are emitted into the caller's column, below the row.
    DefaultShimmerBox(width = 229.dp)
    DefaultShimmerBox(width = 187.dp)
    DefaultShimmerBox(width = 153.dp)
    DefaultShimmerBox(width = 130.dp)
}

/**
 * Defaults give an 18.dp tall bar with a 4.dp gap above it, so most calls only pass a width.
 */
@Composable
private fun DefaultShimmerBox(
    width: Dp,
    height: Dp = 18.dp,
    spaceSize: Dp = 4.dp,
) {
    ShimmerBox(
        height = height,
        width = width,
        cornerRadius = 8.dp,
        top = spaceSize,
    )
}
