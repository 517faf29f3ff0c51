/*
 * Draws the highlight behind the selected segment as a shaped, colored Spacer that slides sideways
 * to the chosen tab and takes that tab's width. SegmentedControlIndicator picks the tab position
 * by index. tabIndicatorOffset turns that position into an animated layout modifier, and
 * indicatorOffset converts the animated Dp into pixels when the indicator is placed.
 */
package app.segmentedcontrol

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
/**
 * selectedIndex must be a valid index into tabs. Otherwise tabs[selectedIndex] throws, and it
 * always throws when tabs is empty.
 */
@Composable
fun SegmentedControlIndicator(
    selectedIndex: Int,
    tabs: List<SegmentedControlTabPosition>,
    shape: Shape = RoundedCornerShape(12.dp),
    color: Color = AppTheme.colors.controls.primary
) {
    // Modifier order matters here. The width is set first, and then the 4.dp padding insets the
    // highlight on every side, so a 100.dp tab gets a 92.dp wide highlight. clip comes before
    // background so the fill takes the shape.
    Spacer(
        modifier = Modifier
            .tabIndicatorOffset(tabs[selectedIndex])
            .padding(4.dp)
            .fillMaxHeight()
            .clip(shape)
            .background(color = color)
    )
}

// Moves the indicator with an animation to the left edge of the given tab and gives it the tab's width
@Composable
private fun Modifier.tabIndicatorOffset(indicator: SegmentedControlTabPosition): Modifier {
    // Only the left edge is animated with the default tween. The width snaps at once to the new
    // tab's width.
    val indicatorLeft = animateDpAsState(
        targetValue = indicator.leftEdgeOffset,
        animationSpec = tween()
    )
    // fillMaxSize followed by wrapContentSize(CenterStart) pins the indicator to the start edge,
    // centered vertically, so the offset counts from the control's left edge.
    return then(
        fillMaxSize()
            .wrapContentSize(Alignment.CenterStart)
            .offset { indicatorOffset(indicatorLeft) }
            .width(indicator.width)
    )
}

/**
 * The state is read inside the offset lambda, which defers the read to placement. For example,
 * 40.dp at density 2 gives IntOffset(80, 0).
 */
private fun Density.indicatorOffset(indicatorLeft: State<Dp>): IntOffset =
    IntOffset(indicatorLeft.value.roundToPx(), 0)
