/*
 * Fills in the control's theme-based defaults and hands everything to SegmentedControlLayout. The
 * default indicator is built from the same selectedIndex, shape and indicatorColor.
 */
package app.segmentedcontrol

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
/**
 * A custom indicator lambda receives only the tab positions, so it must find the selected index
 * itself.
 */
@Composable
internal fun SegmentedControl(
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(12.dp),
    backgroundColor: Color = AppTheme.colors.background.primary,
    indicatorColor: Color = AppTheme.colors.controls.primary,
    indicator: @Composable (List<SegmentedControlTabPosition>) -> Unit = { tabPositions ->
        SegmentedControlIndicator(selectedIndex, tabPositions, shape, indicatorColor)
    },
    content: @Composable () -> Unit
) {
    // The arguments are passed by position, so their order must match SegmentedControlLayout's
    // parameter list.
    SegmentedControlLayout(shape, backgroundColor, indicator, modifier, content)
}
