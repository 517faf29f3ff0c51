/*
 * Draws a loading placeholder for a loyalty header: two stacked bars on the left and a fixed block
 * on the right, all sharing one shimmer colour list. The caller's modifier is applied only to the
 * outer Row, which adds 12 dp of vertical padding.
 */
package syrovel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun SyrovelLoyaltyHeaderShimmer(
    modifier: Modifier = Modifier,
) {
    // Secondary, tertiary, secondary: the sweep starts and ends on the background colour, so the
    // highlight fades in and out without a hard edge.
    val shimmerColors = listOf(
        AppTheme.colors.background.secondary,
        AppTheme.colors.background.tertiary,
        AppTheme.colors.background.secondary,
    )

    Row(
        modifier = modifier.padding(vertical = 12.dp),
    ) {
        // weight(1f) gives the bars whatever width is left after the 12 dp spacer and the 52 dp
        // block.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            ShimmerBox(
                modifier = Modifier.fillMaxWidth().padding(end = 40.dp),
                height = 20.dp,
                cornerRadius = 12.dp,
                colors = shimmerColors,
            )
            Spacer(Modifier.height(4.dp))
            // The 90 dp end padding, against 40 dp above, makes this bar end 50 dp sooner than the
            // first.
            ShimmerBox(
                modifier = Modifier.fillMaxWidth().padding(end = 90.dp),
                height = 18.dp,
                cornerRadius = 12.dp,
                colors = shimmerColors,
            )
        }
        Spacer(Modifier.width(12.dp))
        // Fixed 52 by 32 dp block to the right of the bar column.
        ShimmerBox(
            width = 52.dp,
            height = 32.dp,
            cornerRadius = 24.dp,
            colors = shimmerColors,
        )
    }
}
