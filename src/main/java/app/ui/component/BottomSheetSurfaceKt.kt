/*
 * Wraps bottom-sheet content in a full-width column with rounded top corners and the theme's
 * primary background, and draws a drag handle above the caller's content. The lambda runs in
 * ColumnScope, so its children stack vertically below the handle.
 */
package app.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
import app.compose.DragHandle

@Composable
fun BottomSheetSurface(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The top padding comes before clip and background, so the 6 dp gap stays outside the rounded,
    // coloured area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 6.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(AppTheme.colors.background.primary)
            .testTag("RefuelTestTags.BottomSheet"),
    ) {
        DragHandle()
        content()
    }
}
