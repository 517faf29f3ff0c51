/*
 * Draws a fixed loading skeleton of three placeholder rows. Each row has four shimmer bars of
 * equal height and varying width, followed by the same divider NotificationItem uses. The count
 * stays at three however many messages later arrive.
 */
package notifications.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun NotificationsLoading() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 8.dp, end = 20.dp),
    ) {
        // Placeholder rows imitating notification items while loading
        repeat(3) {
            // Only this first bar has top spacing. Together with the previous divider's padding,
            // it sets the gap between rows, and with the column's 8dp top padding it sets the gap
            // above the first row.
            ShimmerBox(
                height = 18.dp,
                width = 130.dp,
                top = 16.dp,
                bottom = 12.dp,
            )

            ShimmerBox(
                height = 18.dp,
                width = 180.dp,
                bottom = 4.dp,
            )

            ShimmerBox(
                height = 18.dp,
                width = 260.dp,
                bottom = 12.dp,
            )

            // The last bar has no bottom spacing, because the divider's 16dp top padding supplies
            // it.
            ShimmerBox(
                height = 18.dp,
                width = 130.dp,
            )

            HorizontalDivider(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                thickness = 1.dp,
                color = AppTheme.colors.stroke.secondary,
            )
        }
    }
}
