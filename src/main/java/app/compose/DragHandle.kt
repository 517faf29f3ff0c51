/*
 * Draws a small grab bar: a 24 by 4 dp pill with rounded corners, centred in a full-width row and
 * filled with the given color, which defaults to the theme's primary background.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun DragHandle(
    color: Color = AppTheme.colors.background.primary
) {
    // The outer box spans the full width, so the bar stays centred whatever the parent's width.
    // Its padding gives the bar 8 dp of space above and below.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(width = 24.dp, height = 4.dp)
                .background(
                    color = color,
                    shape = RoundedCornerShape(4.dp)
                )
        )
    }
}
