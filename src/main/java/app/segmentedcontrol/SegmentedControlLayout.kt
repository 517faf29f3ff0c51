/*
 * Subcomposes the tabs and measures each one to an equal share of the width. Only then does it
 * subcompose the indicator, because the indicator needs the tab positions from that same measure
 * pass. The indicator is stretched over the whole control and placed before the tabs, so it is
 * drawn beneath them.
 */
package app.segmentedcontrol

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints

/**
 * Lays the tabs out side by side in equal widths on the control's background and draws the
 * indicator under them, handing it each tab's measured position.
 */
@Composable
internal fun SegmentedControlLayout(
    shape: Shape,
    backgroundColor: Color,
    indicator: @Composable (List<SegmentedControlTabPosition>) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    SubcomposeLayout(modifier.clip(shape).background(backgroundColor)) { constraints ->
        val tabs = subcompose("tabs", content)
        val width = constraints.maxWidth
        // Integer division, so with 301 px and 3 tabs each tab gets 100 px and 1 px stays empty on
        // the right. With no tabs the width is 0, which avoids dividing by zero.
        val tabWidth = if (tabs.isEmpty()) 0 else width / tabs.size
        val placeables = tabs.map {
            it.measure(constraints.copy(minWidth = tabWidth, maxWidth = tabWidth))
        }
        // The tallest tab sets the height, but it is never below minHeight. With no tabs, the
        // height is just minHeight.
        val height = maxOf(placeables.maxOfOrNull { it.height } ?: 0, constraints.minHeight)
        val positions = List(placeables.size) {
            // Tab i starts at i * tabWidth; with 100 px tabs, tab 2 starts at 200 px.
            SegmentedControlTabPosition((tabWidth * it).toDp(), tabWidth.toDp())
        }
        val indicators = subcompose("indicator") { indicator(positions) }
            .map { it.measure(Constraints.fixed(width, height)) }
        layout(width, height) {
            // Placed first so the tabs draw over it.
            indicators.forEach { it.placeRelative(0, 0) }
            placeables.forEachIndexed { i, placeable -> placeable.placeRelative(i * tabWidth, 0) }
        }
    }
}
